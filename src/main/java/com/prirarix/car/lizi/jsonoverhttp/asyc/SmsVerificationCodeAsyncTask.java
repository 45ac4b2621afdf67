/*
 * Asks the server to add or update an SMS verification code for a phone number. doInBackground
 * wraps only that number in a JSON AppRequest, with no login credentials, and passes it to the
 * base class's doInBackground. On success, dealwithResponse calls the dealwithSuccess hook with
 * the message field and then shows a fixed toast; on failure it toasts the server's message.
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
 * 添加短信验证码
 */

public class SmsVerificationCodeAsyncTask extends AbstractAsyncSender {

	private final static String url="clz/verifycationCodeManage/addOrUpdateVerificationCode.action";

	private Context context;

	public SmsVerificationCodeAsyncTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);

		this.context=context;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected void dealwithResponse(String result) {		
		JSONObject jsonObject =(JSONObject) JSONObject.parse(result);
		System.out.println("json");
		int statusCode = jsonObject.getIntValue("statusCode");

		if(statusCode==StatusCode.SUCCESS){
			// On success both steps run: the hook first, then the fixed toast.
			dealwithSuccess(jsonObject.getString("message"));
			Toast.makeText(context, "短信稍后就收到", Toast.LENGTH_SHORT).show();
		}else{
			//失败
			String message=jsonObject.getString("message");
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * 成功回调方法
	 * @param result
	 */
	protected void dealwithSuccess(String result) {


	}

	@Override
	protected String doInBackground(Object... params){
		// params[0] must be the phone number, as a string.
		String phoneValue=(String)params[0];

		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();
		parameterMap.put("vcPhoneNumber", phoneValue);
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
