/*
 * Fetches one group's details for the logged-in user. doInBackground reads a group id string from
 * params[0] and adds the user's phone number, key and id. It wraps the map in an AppRequest,
 * serializes it to JSON and returns whatever the base doInBackground returns; the base was given
 * the getGroupInfo URL at construction. dealwithResponse parses the reply. On the success status
 * the message field is itself JSON holding groupBean, totalMembers and userBean, which are decoded
 * and passed to the dealwithSuccess hook; otherwise the message is toasted.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.GroupManage;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GetGroupInfoAsyTask extends AbstractAsyncSenderRepeat {
	
	/**
	 * Kept so the response handler can show toasts and doInBackground can reach the App for the
	 * login user.
	 */
	private Context context;

	public GetGroupInfoAsyTask(Context context) {
		super(context,ServerConfig.baseUrl+url,true);
		this.context = context;
	}

	private static final String url = "clz/groupManage/getGroupInfo.action";
	
	@Override
	protected void dealwithResponse(String result) {
		// The cast assumes the reply's top level is a JSON object.
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);

		int statusCode = jsonobj.getIntValue("statusCode");
		String message = jsonobj.getString("message");//返回的值，成功则为群组信息，失败则提示信息
		
		if(statusCode == StatusCode.SUCCESS){		
		JSONObject jsonobjs = JSONObject.parseObject(message);	
		// All three values come from one nested object. totalMembers is read with getIntValue, so
		// an absent count arrives as 0.
		dealwithSuccess(JSON.parseObject(jsonobjs.getString("groupBean"),GroupManage.class),jsonobjs.getIntValue("totalMembers"),JSONObject.parseObject(jsonobjs.getString("userBean"), UserManage.class));
		}else{
			// The server's message is shown as the error text.
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	
	}
	
	
	/**
	 * Empty here, so a caller subclasses the task to use the decoded group, member count and user.
	 */
	protected void dealwithSuccess(GroupManage groupManage,int totalMembers,UserManage userManage){
		
	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a String, or the cast throws ClassCastException.
		String groupId = (String) params[0];
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser(); 
		AppRequest appRequest = new AppRequest();
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("umPhoneNumber", user.getUmPhoneNumber() );
		paramMap.put("umKey", user.getUmKey());
		// Appending "" turns the id into the string the map needs.
		paramMap.put("umUserId", user.getFmUserId()+"" );
		paramMap.put("gmId",  groupId);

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
