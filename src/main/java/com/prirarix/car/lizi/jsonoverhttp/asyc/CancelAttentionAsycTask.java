/*
 * Unfollows a user by asking the server to remove them from the current user's friends, then shows
 * the server's message as a toast. doInBackground sends the target id with the App login user's
 * phone number, key and user id through AppRequest to the superclass. On StatusCode.SUCCESS,
 * dealwithResponse calls the dealwithSuccess hook before toasting; on other codes it only toasts.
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
 * 取消关注
 */
public class CancelAttentionAsycTask extends AbstractAsyncSenderRepeat {
	private Context context;
	
	private static final String url ="clz/friendManage/removeFriendByUserId.action";
	public CancelAttentionAsycTask(Context context) {
		super(context, ServerConfig.baseUrl + url ,true);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
			// The cast requires the reply to be a JSON object. A missing statusCode reads as 0
			// through getIntValue.
			JSONObject js=(JSONObject)JSONObject.parse(jsonString);
			System.out.println("json");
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
		 * Empty hook for instances to override; it runs before the success toast, once the server
		 * confirms the removal.
		 */
		protected void dealwithSuccess(){
			
		}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the friend's id as a String, sent as fmFriendId. Unlike the follow request,
		// no alias is sent.
		String id=(String) params[0];
		// Requires a logged-in user, because the getters below are called on the result without a
		// check.
		UserLoginVo userLoginVo = ((App) context.getApplicationContext()).getLoginUser();
		
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
		 
				parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
			parameterMap.put("umKey", userLoginVo.getUmKey());
			
			parameterMap.put("fmUserId",userLoginVo.getFmUserId()+"");
			parameterMap.put("fmFriendId", id);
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
