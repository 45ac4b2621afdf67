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


/**
 * Logs in with a username and password. isShow decides whether the server message is toasted, on
 * success and failure alike.
 */
public class UserLoginByUsernameAsyncTask extends AbstractAsyncSender{

	 private static final String url="clz/userManage/userLoginByUsername.action";
	 private Context context;
	private boolean isShow;
	 
	public UserLoginByUsernameAsyncTask(Context context,boolean isShow) {
		super(context, ServerConfig.baseUrl + url,isShow);
		this.context = context;
		this.isShow=isShow;
		 
	}

	@Override
	protected void dealwithResponse(String arg0) {
		JSONObject result_object = (JSONObject) JSONObject.parse(arg0);
		System.out.println("json");
		// A missing "statusCode" reads as 0 and is therefore handled as success.
		int status_code = result_object.getIntValue("statusCode");
		if (status_code == StatusCode.SUCCESS) {
			String message = result_object.getString("message");
			if (isShow)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			// Passes the "userVo" field as a raw JSON string, or null when it is absent.
			dealwithSuccess(result_object.getString("userVo"));
		} else {
			String message = result_object.getString("message");
			if (isShow)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Subclass hook, called only when statusCode is 0.
	 */
	protected void dealwithSuccess(String json) {

	}

	@Override
	protected String doInBackground(Object... arg0) {
		// arg0[0] is the username and arg0[1] the password; both must be Strings.
		String username = (String) arg0[0];
		String password = (String) arg0[1];

		AppRequest app_request = new AppRequest();
		Map<String, String> params = new HashMap<String, String>();
		params.put("umUsername", username);
		params.put("umPassword", password);

		app_request.setParameterMap(params);
		String arg00 = JSONObject.toJSONString(app_request);

		return super.doInBackground(arg00);
	}

	@Override
	protected void onPostExecute(String arg0) {
		super.onPostExecute(arg0);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	 

}
