/*
 * Loads one topic together with its replies. params[0] is a UserTopicVo whose utId is sent. The
 * viewer's id is sent as tpUserId only when someone is logged in, and the reply window is fixed at
 * pageStart 0 and maxResult 15. On success the message must be a JSON object holding isPraise,
 * topic, user and topicReplyList. Two nested catches split the failures: a message that is not a
 * JSON object is toasted as-is, and any later decoding error shows "数据异常". Only a full decode
 * reaches dealwithSuccess.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;
import com.prirarix.clz.vo.UserTopicReplyVo;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取帖子信息
 */
public class GetTopicInformationAsyTask extends AbstractAsyncSenderRepeat {
	
	private Context context;
	private static final String url= "clz/userTopicManage/getUserTopicInfo.action";

	public GetTopicInformationAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url,true);
		this.context = context;
	}
	
	@Override
	protected void dealwithResponse(String result) {
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);
		int statusCode=jsonobj.getIntValue("statusCode");
		String message=jsonobj.getString("message");
		
		if(statusCode==StatusCode.SUCCESS){
			List lstUserTopicReplyVo=new ArrayList(); 
			UserTopicVo mTopicVo = null;
			UserManage userManage = null;
			// -1 is only the starting value: it is either overwritten or the method returns before
			// the callback.
			int isPraise = -1;
			try {
				JSONObject jsonObject;
				try {
					jsonObject = JSONObject.parseObject(message);
				} catch (Exception e) {
					// message 不是 JSON 时为提示信息
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					return;
				}
				// getInteger returns an Integer. If isPraise is absent, unboxing throws and the
				// outer catch shows 数据异常 with no callback, as for malformed topic, user or replies.
				isPraise = jsonObject.getInteger("isPraise");
				// parseObject on a null string gives null, so an absent topic yields a null
				// mTopicVo rather than an error.
				mTopicVo= JSONObject.parseObject(jsonObject.getString("topic"), UserTopicVo.class) ;
				userManage = JSONObject.parseObject(jsonObject.getString("user"), UserManage.class);
				// An absent topicReplyList gives a null array; size() then throws, which the outer
				// catch turns into the "数据异常" toast.
				JSONArray jJsonArray = JSONObject.parseArray(jsonObject.getString("topicReplyList"));
				for(int i = 0;i<jJsonArray.size();i++){
					JSONObject jObject = jJsonArray.getJSONObject(i);
					lstUserTopicReplyVo.add(JSON.parseObject(jObject.toJSONString(), UserTopicReplyVo.class));
				}
				System.out.println("" + mTopicVo + lstUserTopicReplyVo );
				System.out.println();
			}catch (Exception e) {
				Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
				return;
			}
			// Reached only when every step decoded; userManage can still be null if "user" was
			// absent.
			dealwithSuccess(isPraise,mTopicVo,lstUserTopicReplyVo,userManage);
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Receives the praise flag, the topic, the raw reply list and the author; empty here.
	 */
	protected void dealwithSuccess(int isPraise,UserTopicVo vo,List replyVo,UserManage user){
		
	}
	

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a UserTopicVo, or the cast throws.
		UserTopicVo userTopicVo = (UserTopicVo) params[0];
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser(); 
		//打包成json格式
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("utId", userTopicVo.getUtId()+""  );
		// Left out for anonymous viewers, so the request still works without a login.
		if(user != null)
			paramMap.put("tpUserId",user.getFmUserId() + "" );	
		// The reply window is fixed to the first 15; no paging argument is read.
		paramMap.put("pageStart",0+"");
		paramMap.put("maxResult", 15+"");
		appRequest.setParameterMap(paramMap);
		
			String st = JSONObject.toJSONString(appRequest);
			System.out.println();
			return super.doInBackground(st);
	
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
