/*
 * Sends a reply to a group notice. doInBackground builds a JSON AppRequest from the reply text,
 * the notice id and the logged-in user's phone number, key and user id. It then hands that body to
 * the base class's doInBackground, using the saveGroupChat URL given to the constructor.
 * dealwithResponse reads statusCode and message from the reply: it calls the empty dealwithSuccess
 * hook on success, which callers override to react, and toasts the message otherwise.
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

public class SaveGroupChatAsyTask extends AbstractAsyncSenderRepeat{

	private final static String url="clz/groupNoticeReplyManage/saveGroupChat.action";

	private Context context;

	/**
	 * 保存群公告的回复内容
	 * @param context
	 */
	public SaveGroupChatAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
	}

	@Override
	protected String doInBackground(Object... params) {
		// Callers pass exactly two strings, in this order: the reply text, then the notice id. An
		// argument of any other type fails the cast.
		String gnrContent=(String)params[0]; //回复内容
		String gnrNoticeId=(String)params[1]; //公告id

		// The logged-in user is read from the application object, so context must belong to an app
		// whose application class is App.
		UserLoginVo vo=((App) context.getApplicationContext()).getLoginUser();

		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umPhoneNumber", vo.getUmPhoneNumber());
		parameterMap.put("umKey", vo.getUmKey());
		parameterMap.put("gnrContent", gnrContent);
		parameterMap.put("gnrUserId", ""+vo.getFmUserId());
		parameterMap.put("gnrNoticeId", gnrNoticeId);

		req.setParameterMap(parameterMap);

		String body=JSONObject.toJSONString(req);

		System.out.println();
		
		return super.doInBackground(body);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		
		super.onPostExecute(result);
	}

	@Override
	protected void dealwithResponse(String result) {

		JSONObject jObj = (JSONObject) JSONObject.parse(result);
		//statusCode:0：成功，其它：失败
		int statusCode = jObj.getIntValue("statusCode");

		String message=jObj.getString("message");

		if (statusCode==StatusCode.SUCCESS) {
			dealwithSuccess();
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}	
	}	
	
	protected void dealwithSuccess(){
		
	}
}
