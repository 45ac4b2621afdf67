/*
 * Posts a reply to a user topic on behalf of the logged-in user and shows the server's message.
 * doInBackground puts the login credentials, the reply text, the topic id and the topic author's
 * id into an AppRequest JSON for the parent sender. dealwithResponse shows the message for every
 * status and calls dealwithSuccess only on SUCCESS.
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
import com.prirarix.clz.vo.UserTopicVo;

import java.util.HashMap;
import java.util.Map;

public class UserTopicReplyAsyTask extends AbstractAsyncSenderRepeat{

private static final String url="clz/userTopicReplyManage/saveTopicReply.action";
	
	private Context context;
	
	public UserTopicReplyAsyTask(Context context) {
		super(context,ServerConfig.baseUrl + url,true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String result) {
		
		JSONObject result_object = (JSONObject) JSONObject.parse(result);
		 
		int status_code = result_object.getIntValue("statusCode");
		
		String message = result_object.getString("message");
		
		if (status_code == StatusCode.SUCCESS) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook run after the success toast, for subclasses to react to a saved reply.
	 */
	protected void dealwithSuccess() {

	}

	@Override
	protected String doInBackground(Object... params) {
		
		// params[0] must be the UserTopicVo being replied to, and params[1] the reply text as a
		// String.
		UserTopicVo userTopicVo=(UserTopicVo) params[0];
		String content=(String) params[1];
		
		// Needs a logged-in user in the App; that user's phone number, key and id identify who is
		// replying.
		App app = (App) context.getApplicationContext();
		UserLoginVo userVo = app.getLoginUser();
		
		
		 AppRequest appRequest = new AppRequest();
		 Map paraMap=new HashMap<String,String>();
		 paraMap.put("umPhoneNumber", userVo.getUmPhoneNumber());
		 paraMap.put("umKey", userVo.getUmKey());
		 paraMap.put("utrReplyContent", content);
		 // utrReplyUserId is the replier, while utrTopicId and utUserId identify the topic and its
		 // author; ids become strings through concatenation.
		 paraMap.put("utrReplyUserId", ""+userVo.getFmUserId());
		 paraMap.put("utrTopicId", ""+userTopicVo.getUtId());
		 paraMap.put("utUserId", ""+userTopicVo.getUtUserId());
		 appRequest.setParameterMap(paraMap);
		 String jsontoString = JSONObject.toJSONString(appRequest);
		
		 
		 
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
