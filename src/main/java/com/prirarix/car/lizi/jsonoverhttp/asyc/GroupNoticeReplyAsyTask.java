/*
 * Posts a reply to a group notice on behalf of the logged-in user. doInBackground reads the
 * caller's phone number, key and id from the App login record. It combines them with the reply
 * text and notice id from params into an AppRequest, serialized to JSON for the superclass, which
 * is built with isShow true. dealwithResponse shows the server message as a toast in either case
 * and, on success, also passes the response's list array to dealwithSuccess.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GroupNoticeReplyAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/groupNoticeReplyManage/addGroupNoticeReply.action";
	private Context context;
	public GroupNoticeReplyAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {

		App app = (App) context.getApplicationContext();
		// A logged-in user is required; with a null login record the puts below throw
		// NullPointerException.
		UserLoginVo userLoginVo = app.getLoginUser();
		
		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();

		parameterMap.put("umPhoneNumber", userLoginVo.getUmPhoneNumber());
		parameterMap.put("umKey", userLoginVo.getUmKey());
		
		// params is {reply content, notice id}, both Strings; gnrUserId is the logged-in user's id.
		parameterMap.put("gnrNoticeId", (String) params[1]);
		parameterMap.put("gnrUserId", String.valueOf(userLoginVo.getFmUserId())); 
		// params[0] goes into gnrContent, so swapping the two String arguments would post the
		// notice id as the reply text without any type error.
		parameterMap.put("gnrContent", (String) params[0]);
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
			dealwithSuccess(jsonObject.getJSONArray("list")); 
		} else {// 请求失败
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook for the list array; a subclass overrides it.
	 */
	protected void dealwithSuccess(JSONArray list) {
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
