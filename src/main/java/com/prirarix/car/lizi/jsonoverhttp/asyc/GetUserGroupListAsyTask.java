/*
 * Fetches the group list of the logged-in user. doInBackground reads the login record from the App
 * object and sends its phone number, key and user id as parameters. These go to the superclass as
 * an AppRequest JSON string; the superclass is built for the group-list endpoint with isShow fixed
 * to true. dealwithResponse shows the server message as a toast in both outcomes, and on success
 * it also passes the "list" array to dealwithSuccess.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GetUserGroupListAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/groupMemberManage/getUserGroupListAction.action";
	private Context context;

	public GetUserGroupListAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {

		App app = (App) context.getApplicationContext();
		// A logged-in user is required here; with a null login record the calls below throw
		// NullPointerException.
		UserLoginVo userLoginVo = app.getLoginUser();
		
		AppRequest request = new AppRequest();
        Map<String,String> parameterMap = new HashMap<String, String>();

        parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
        parameterMap.put("umKey", userLoginVo.getUmKey());
        parameterMap.put("gumUserId", String.valueOf(userLoginVo.getFmUserId()));
        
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
			// Unlike the topic tasks, the array is read directly from the list field of the
			// response object, not decoded from message.
			dealwithSuccess(jsonObject.getJSONArray("list")); 
		} else {// 请求失败
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook; a subclass overrides it to receive the group array.
	 */
	protected void dealwithSuccess(JSONArray list) {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
