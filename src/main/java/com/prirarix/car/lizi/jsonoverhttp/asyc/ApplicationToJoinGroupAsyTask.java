/*
 * Sends a request to join a group, with a message from the current user, and shows the server's
 * message as a toast. doInBackground takes the group id and message text from its arguments, adds
 * the phone number, key, user name and user id of the App login user, and passes the AppRequest
 * JSON to the superclass. dealwithResponse toasts the reply message whatever the status. On
 * StatusCode.SUCCESS it then calls the dealwithSuccess hook.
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
 * 
 *发送验证信息
 */
public class ApplicationToJoinGroupAsyTask extends AbstractAsyncSenderRepeat {
	private Context context;
	
	private static final String url ="clz/groupMemberManage/applicateforJoinGroupAction.action";
	public ApplicationToJoinGroupAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url,true);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
			
		 JSONObject response=(JSONObject)JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		String message=response.getString("message");
		
		if (resultCode==StatusCode.SUCCESS) {
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
			
			dealwithSuccess();
			
		}
		else{
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
		}
	}
		
		/**
		 * Empty hook called after the success toast. Override it to react once the server reports
		 * success.
		 */
		protected void dealwithSuccess(){
			
		}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the group id and params[1] the message text, both cast to String.
		String id=(String) params[0];
		String message=(String)params[1];
		
		// Requires a logged-in user: the application object must be App and getLoginUser must
		// return a user, or the getter calls below throw.
		UserLoginVo userLoginVo = ((App) context.getApplicationContext()).getLoginUser();
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
				parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
			parameterMap.put("umKey", userLoginVo.getUmKey());
			
			parameterMap.put("userName", userLoginVo.getUmUsername());
			// The user id becomes text by string concatenation, e.g. 12 becomes "12".
			parameterMap.put("mhUserId", userLoginVo.getFmUserId()+"");
			
			parameterMap.put("mhMessageContent", message);
			parameterMap.put("mhgGroupId", id);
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
