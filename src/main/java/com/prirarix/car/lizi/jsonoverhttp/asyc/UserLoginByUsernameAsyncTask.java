/*
 * Logs in with a username and password. doInBackground wraps both in an AppRequest JSON for the
 * parent sender. dealwithResponse reads statusCode and shows the server message only when isShow
 * is true. On SUCCESS it also passes the reply's userVo field, as a JSON string, to the
 * dealwithSuccess hook.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;


public class UserLoginByUsernameAsyncTask extends AbstractAsyncSender{

	 private static final String url="clz/userManage/userLoginByUsername.action";
	 private Context context;
	/**
	 * Kept here as well as passed to the parent, so dealwithResponse can skip its toasts when this
	 * is false.
	 */
	private boolean isShow;
	 
	public UserLoginByUsernameAsyncTask(Context context,boolean isShow) {
		super(context, ServerConfig.baseUrl + url,isShow);
		this.context = context;
		this.isShow=isShow;
		 
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject result_object = (JSONObject) JSONObject.parse(result);
		System.out.println("json");
		int status_code = result_object.getIntValue("statusCode");
		if (status_code == StatusCode.SUCCESS) {
			String message = result_object.getString("message");
			if (isShow)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			// The toast, when shown, comes before the hook runs.
			dealwithSuccess(result_object.getString("userVo"));
		} else {
			String message = result_object.getString("message");
			if (isShow)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook; json is the userVo field of a successful reply, or null if the reply has no such
	 * field.
	 */
	protected void dealwithSuccess(String json) {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the username and params[1] the password; both must be Strings.
		String username = (String) params[0];
		String password = (String) params[1];

		AppRequest app_request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umUsername", username);
		parameterMap.put("umPassword", password);

		app_request.setParameterMap(parameterMap);

		return super.doInBackground(JSONObject.toJSONString(app_request));
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 

}
