/*
 * Performs a single sign-on request through AbstractAsyncSender. doInBackground sends the given
 * key and login type, plus a device identifier, as a JSON AppRequest. It does not read the
 * logged-in user from App. dealwithResponse passes the userVo field of a successful reply to the
 * empty dealwithSuccess hook, or toasts the server message on failure.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.DeviceIdUtil;
import com.prirarix.car.lizi.util.ImeiUtil;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;

public class SingleSignOnAsyncTask extends AbstractAsyncSender{

	private final static String url="clz/userManage/singleSignOn.action";

	private Context context;

	/**
	 *  单点登录
	 * @param context
	 */
	public SingleSignOnAsyncTask(Context context) {

		super(context,ServerConfig.baseUrl+url,true);

		this.context=context;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected void dealwithResponse(String result) {

		JSONObject jObj = (JSONObject) JSONObject.parse(result);
		//statusCode:0：成功，其它：失败
		int statusCode = jObj.getIntValue("statusCode");

		String message=jObj.getString("message");

		if (statusCode==StatusCode.SUCCESS) {
			// userVo is passed as raw JSON text, so the override must do any parsing.
			dealwithSuccess(jObj.getString("userVo"));
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}	
	}

	protected void dealwithSuccess(String userVo){
		
	}



	@Override
	protected String doInBackground(Object... params) {

		// Callers pass two strings in order: the umKey, then the login type.
		String umKey=(String) params[0];
		String loginType=(String) params[1];

		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();

		String androidId="";
		// The device id is preferred. ImeiUtil is consulted only when DeviceIdUtil returns null or
		// an empty string, and whichever value is chosen is sent as umImei.
		androidId=DeviceIdUtil.getDeviceId(context);

		String imei = "";
		if(TextUtils.isEmpty(androidId)){
			imei = ImeiUtil.getImei(context);
		}else{
			imei = androidId;
		}

		parameterMap.put("umKey",umKey);
		parameterMap.put("umImei", imei);
		parameterMap.put("loginType", loginType);

		req.setParameterMap(parameterMap);

		String body=JSONObject.toJSONString(req);

		System.out.println();
		return super.doInBackground(body);
	}

	@Override
	protected void onPostExecute(String result) {


		super.onPostExecute(result);
	}

}
