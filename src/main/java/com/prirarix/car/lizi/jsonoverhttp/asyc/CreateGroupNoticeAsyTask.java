/*
 * Publishes a notice to a group for the current user and shows the server's message as a toast.
 * doInBackground reads the group id, top flag, content and notice type from a SaveGroupNotice
 * argument and adds the App login user's phone number, key and user id as publisher. It turns
 * non-String values into text and passes the AppRequest JSON to the superclass. dealwithResponse
 * toasts the message whatever the status, then calls dealwithSuccess on StatusCode.SUCCESS.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.mode.SaveGroupNotice;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建群公告
 */
public class CreateGroupNoticeAsyTask extends AbstractAsyncSenderRepeat {
	private Context context;
	
	private static final String url ="clz/groupNoticeManage/addGroupNotice.action";
	public CreateGroupNoticeAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url ,true);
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
		 * Empty hook called after the success toast; instances override it to react to a published
		 * notice.
		 */
		protected void dealwithSuccess(){
			
		}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a SaveGroupNotice, or the cast throws ClassCastException.
		SaveGroupNotice groupNotice = (SaveGroupNotice) params[0];
		 
		UserLoginVo userLoginVo = ((App) context.getApplicationContext()).getLoginUser();
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
				parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
			parameterMap.put("umKey", userLoginVo.getUmKey());
			
			// Values are joined with an empty string to become map text, e.g. a group id of 5
			// becomes "5" and a top flag of 1 becomes "1".
			parameterMap.put("gnGroupId", groupNotice.getGnGroupId()+"");
			// The publisher is always the logged-in user and is not taken from the notice object.
			parameterMap.put("gnPublishUserId", "" + userLoginVo.getFmUserId());
			parameterMap.put("gnSetTop", ""+groupNotice.getGnSetTop());
			parameterMap.put("gnContent", groupNotice.getGnContent());
			parameterMap.put("gnNoticeType", ""+groupNotice.getGnNoticeType());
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
