/*
 * Asks the server to remove a member from a group, acting as the logged-in user. doInBackground
 * sends the login phone number and key, the member id as gumUserId, the group id as gumGroupId and
 * the caller's own id as gumGroupUserId. These are serialized as an AppRequest and passed through
 * the superclass. dealwithResponse shows the server message as a toast for every status and calls
 * the argument-less dealwithSuccess only on success.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GroupOwnerDelUserAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/groupMemberManage/delUserAction.action";
	private Context context;

	public GroupOwnerDelUserAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {

		// params[0] is the member's user id and params[1] the group id, both Strings.
		String userId = (String) params[0];
		String gmid = (String) params[1];
		
		App app = (App) context.getApplicationContext();
		// A logged-in user is required; a null login record makes the puts below throw
		// NullPointerException.
		UserLoginVo userLoginVo = app.getLoginUser();

		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();

		parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
		parameterMap.put("umKey", userLoginVo.getUmKey());

		parameterMap.put("gumUserId", userId);
		parameterMap.put("gumGroupId", gmid);

		// gumGroupUserId is the caller's own id, kept apart from the member id in gumUserId that
		// comes from params[0].
		parameterMap.put("gumGroupUserId", String.valueOf(userLoginVo.getFmUserId())); 

		request.setParameterMap(parameterMap);
		String paramStr = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(paramStr);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	/**
	 * 处理响应
	 * 
	 * @param jsonStr
	 */
	@Override
	protected void dealwithResponse(String jsonStr) {
		JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonStr);
		int statusCode = jsonObject.getIntValue("statusCode");
		String message = jsonObject.getString("message");
		if (statusCode == StatusCode.SUCCESS) {// 请求成功
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess(); 
		} else {// 请求失败
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook with no payload; a subclass overrides it to react to a removal.
	 */
	protected void dealwithSuccess() {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
