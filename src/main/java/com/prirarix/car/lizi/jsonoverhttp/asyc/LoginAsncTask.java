/*
 * Sends a login request for a phone number and password and reports the server's verdict. The two
 * strings given at execution are packed into an AppRequest parameter map, serialized to JSON and
 * handed to the base sender. The reply string is parsed, and a toast shows its message when the
 * show flag is set. Only a success status passes the raw userVo text on to dealwithSuccess.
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

/**
 * 登录
 * 
 */
public class LoginAsncTask extends AbstractAsyncSender {
	/**
	 * Relative path appended to ServerConfig.baseUrl in the constructor.
	 */
	private static final String url = "clz/userManage/userLogin.action";
	private Context context;
	/**
	 * Besides being passed to the base class, this gates only the toasts in dealwithResponse;
	 * dealwithSuccess runs on success whether or not it is set.
	 */
	private boolean isShow;

	public LoginAsncTask(Context ctx, boolean show) {
		super(ctx, ServerConfig.baseUrl + url, show);
		context = ctx;
		isShow = show;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jobject = (JSONObject) JSONObject.parse(result);
		System.out.println("json");
		if (jobject.getIntValue("statusCode") == StatusCode.SUCCESS) {
			String msg = jobject.getString("message");
			if (isShow) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
			// userVo stays as raw JSON text, so an overriding dealwithSuccess must parse it
			// itself.
			String  userVo =jobject.getString("userVo");
			dealwithSuccess(userVo);
			
		} else {
			String msg = jobject.getString("message");
			if (isShow) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		}

	}

	protected void dealwithSuccess(String userVo) {

	}

	@Override
	protected String doInBackground(Object... params) {
		//拼装入参
		String userName = (String) params[0];
		String password = (String) params[1];
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", userName);
		map.put("umPassword", password);
		ar.setParameterMap(map);
		String jstring = JSONObject.toJSONString(ar);
		// 请求中含密码，不输出内容
		System.out.println("login objetct");
		return super.doInBackground(jstring);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
