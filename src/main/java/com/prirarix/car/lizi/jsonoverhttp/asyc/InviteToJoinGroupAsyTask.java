/*
 * Invites another user into a group on behalf of the logged-in user. doInBackground sends the
 * caller's phone number, key, user name and id from the App login record, together with the
 * invited user id and group id from params. These are serialized as an AppRequest and passed
 * through the superclass. dealwithResponse shows the server message as a toast for every status
 * and calls the data-free dealwithSuccess only when the status is the success code.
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

public class InviteToJoinGroupAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/groupMemberManage/inviteToJoinGroup.action";
	private Context context;

	public InviteToJoinGroupAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {

		// params[0] is the invited user's id and params[1] the group id, both Strings.
		String invitedUserId = (String) params[0];
		String gmid = (String) params[1];
		
		App app = (App) context.getApplicationContext();
		// A logged-in user is required; a null login record makes the puts below throw
		// NullPointerException.
		UserLoginVo userLoginVo = app.getLoginUser();

		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();

		parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
		parameterMap.put("umKey", userLoginVo.getUmKey());
		// The inviter's user name is sent along with the id, and neither comes from params.
		parameterMap.put("userName", userLoginVo.getUmUsername());
		parameterMap.put("userId", String.valueOf(userLoginVo.getFmUserId())); 
		
		parameterMap.put("invitedUserId", invitedUserId);
		parameterMap.put("gmId", gmid); 
		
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
	 * Empty hook; a subclass overrides it to act on a successful invitation.
	 */
	protected void dealwithSuccess() {
		// 邀请成功
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
