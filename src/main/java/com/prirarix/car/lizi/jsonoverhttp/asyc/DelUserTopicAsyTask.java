/*
 * Deletes one of the user's posted topics by id and shows the server's message as a toast.
 * doInBackground sends the topic id with the App login user's phone number, key and user id
 * through AppRequest to the superclass. On StatusCode.SUCCESS, dealwithResponse calls the
 * dealwithSuccess hook before the toast; on other codes it only toasts.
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

/**
 * 删除说说
 */
public class DelUserTopicAsyTask extends AbstractAsyncSenderRepeat {
	private Context context;
	
	private static final String url ="clz/userTopicManage/delUserTopic.action";
	
	
	public DelUserTopicAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url ,true);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
			// The reply must parse to a JSON object for this cast. A missing statusCode reads as 0
			// through getIntValue.
			JSONObject js=(JSONObject)JSONObject.parse(jsonString);
			int jsonStatus=js.getIntValue("statusCode");
			if (jsonStatus==StatusCode.SUCCESS) {
				String message=js.getString("message");
				
			
				dealwithSuccess();
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
			else{
				String message=js.getString("message");
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				
			}
		}
		
		/**
		 * Empty hook run before the success toast; instances override it to react once the server
		 * confirms the deletion.
		 */
		protected void dealwithSuccess(){
			
		}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the topic id as a String. It is sent as utId, beside the logged-in user's
		// fmUserId.
		String id=(String)params[0];
		// Requires a logged-in user. A null from getLoginUser makes the first getter call throw.
		UserLoginVo userLoginVo = ((App) context.getApplicationContext()).getLoginUser();
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
		 
				parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
			parameterMap.put("umKey",userLoginVo.getUmKey());
			parameterMap.put("fmUserId",userLoginVo.getFmUserId()+"");
			parameterMap.put("utId",id);
			request.setParameterMap(parameterMap);
			 
		String requestString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(requestString);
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
