/*
 * Saves a reply to a topic as the logged-in user. doInBackground takes the topic object and reply
 * text from params and adds the login phone number, key and user id. It sends the serialized
 * AppRequest through the superclass to the save-reply endpoint, with isShow true. dealwithResponse
 * shows the server message as a toast whatever the status and calls dealwithSuccess, which carries
 * no data, only on success.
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
import com.prirarix.clz.model.UserTopic;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GroupReplyAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/userTopicReplyManage/saveTopicReply.action";
	private Context context;
	public GroupReplyAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {

		// params[0] must be a UserTopic whose utId becomes utrTopicId; params[1] is the reply text. A
		// null topic throws NullPointerException.
		UserTopic userTopic = (UserTopic) params[0];		
		String replyContent = (String) params[1];
		App app = (App) context.getApplicationContext();
		// A logged-in user is required; a null login record makes the puts below throw
		// NullPointerException.
		UserLoginVo userLoginVo = app.getLoginUser();
		
		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();

		parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
		parameterMap.put("umKey", userLoginVo.getUmKey());
		
		//UtrReplyContent: 回复内容, UtrReplyUserId回复用户_id, UtrTopicId,回复说说id
		parameterMap.put("utrReplyContent", replyContent);
		parameterMap.put("utrReplyUserId", String.valueOf(userLoginVo.getFmUserId()));
		// Only the topic id is read from the UserTopic, and String.valueOf turns it into the
		// parameter text.
		parameterMap.put("utrTopicId", String.valueOf(userTopic.getUtId())); 
		
		request.setParameterMap(parameterMap);
		String paramStr = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(paramStr);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	/**
	 * 处理响应
	 * 
	 * @param jsonStr
	 */
	@Override
	protected void dealwithResponse(String jsonStr) {
		JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonStr);
		int statusCode = jsonObject.getIntValue("statusCode");
		String message = jsonObject.getString("message");
		if (statusCode == StatusCode.SUCCESS) {// 请求成功
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess(); 
		} else {// 请求失败
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook; a subclass overrides it to act once the reply is saved.
	 */
	protected void dealwithSuccess() {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
