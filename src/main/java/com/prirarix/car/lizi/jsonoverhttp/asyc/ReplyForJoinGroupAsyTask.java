/*
 * Sends the logged-in user's approval or refusal of a request to join a group. doInBackground
 * takes a flag string and the RelationMessage describing the request, adds the caller's phone
 * number and umKey from App, and posts the map as JSON. dealwithResponse toasts the server message
 * in every case and calls dealwithSuccess only when the status is success.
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

/**同意\拒绝 加入群组
 * 
 */
public class ReplyForJoinGroupAsyTask extends AbstractAsyncSenderRepeat{
	private static final String url="clz/groupMemberManage/replyForJoinGroupAction.action";
	private Context context;

	public ReplyForJoinGroupAsyTask(Context context) {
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
		// params[0] must be the flag String and params[1] a RelationMessage; the flag is forwarded
		// exactly as given.
		String flag=(String) params[0];
		RelationMessage rm=(RelationMessage)params[1];
		App app=(App) context.getApplicationContext();
		UserLoginVo user=app.getLoginUser();
		AppRequest ar = new AppRequest();
		Map<String,String> map=new HashMap<String,String>();
		map.put("umPhoneNumber", user.getUmPhoneNumber());
		map.put("umKey", user.getUmKey());
		map.put("flag", flag);
		// The key mhgUserId is filled from getMhUserId, while the two group keys use their
		// same-named getters; the "" prefix turns each value into text for the map.
		map.put("mhgUserId", "" + rm.getMhUserId());
		map.put("mhgGroupId", "" + rm.getMhgGroupId());
		map.put("mhgGroupUserId", "" + rm.getMhgGroupUserId());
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
