/*
 * Sends the logged-in user's answer to an invitation to join a group. doInBackground pairs a flag
 * string with a RelationMessage and adds the caller's phone number, umKey and username from App
 * before posting the JSON request. dealwithResponse shows the server message as a toast either way
 * and calls dealwithSuccess only on a success status.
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
import com.prirarix.clz.vo.RelationMessage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复加入群组的邀请
 */
public class ReplyInviteToJoinGroupAsyTask extends AbstractAsyncSenderRepeat{
	private static final String url  = "clz/groupMemberManage/replyInviteToJoinGroup.action";
	private Context context;
	public ReplyInviteToJoinGroupAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jret=(JSONObject) JSONObject.parse(result);
		int statusCode=jret.getIntValue("statusCode");
		String message=jret.getString("message");
		if(statusCode==StatusCode.SUCCESS){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess();
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

		}
	}

	protected void dealwithSuccess() {
	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be the flag String and params[1] a RelationMessage.
		String flag=(String) params[0];
		RelationMessage rm=(RelationMessage)params[1];
		App app=(App) context.getApplicationContext();
		UserLoginVo user=app.getLoginUser();
		AppRequest ar = new AppRequest();
		Map<String,String> map=new HashMap<String,String>();
		map.put("umPhoneNumber", user.getUmPhoneNumber());
		map.put("umKey", user.getUmKey());
		// Unlike the join-request reply, this request also carries the caller's username.
		map.put("userName", user.getUmUsername());
		map.put("flag", flag);
		// invitedUserId comes from the message's getMhgUserId and gmId from getGmId, both turned
		// into text by the "" prefix.
		map.put("invitedUserId", "" + rm.getMhgUserId());
		map.put("gmId", "" + rm.getGmId());
				ar.setParameterMap(map);
		String jstring = JSONObject.toJSONString(ar);
		System.out.println();
		return super.doInBackground(jstring);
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
