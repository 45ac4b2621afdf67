/*
 * Posts the logged-in user's phone number and key, together with a message id, to the server's
 * message-status endpoint and reacts to the reply. doInBackground builds an AppRequest parameter
 * map, serializes it with fastjson and passes the string to the AbstractAsyncSenderRepeat
 * superclass, which sends it to the URL fixed in the constructor. dealwithResponse reads
 * statusCode and message from the reply. On success it calls the empty dealwithSuccess hook;
 * otherwise it toasts the server message.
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

public class UpdateRelationMessageStatusAsyTask extends AbstractAsyncSenderRepeat {
	private static final String url = "clz/messageHandleManage/updateRelationMessageStatus.action";
	private Context context;
	public UpdateRelationMessageStatusAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String response) {
		// The reply must be a JSON object or this cast fails, and a missing statusCode reads as 0
		// through getIntValue.
		JSONObject obj = (JSONObject) JSONObject.parse(response); 
		int statuscode =obj.getIntValue("statusCode");
		String message =obj.getString("message");
		if(statuscode==StatusCode.SUCCESS){
			dealwithSuccess();
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	protected void dealwithSuccess(){

	}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be the message id as a String, and a login user must be stored in App or
		// vo is null here.
		String mhId = (String) params[0];
		App myApp = (App)context.getApplicationContext();  
		UserLoginVo vo=myApp.getLoginUser();
	
		AppRequest request = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		map.put("mhId", mhId);		
		request.setParameterMap(map);
		String jsontoString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(jsontoString);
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
