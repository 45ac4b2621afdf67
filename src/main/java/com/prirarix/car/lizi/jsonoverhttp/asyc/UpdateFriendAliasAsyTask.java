/*
 * Changes the alias the logged-in user gives to a friend. doInBackground sends the user's phone
 * number, key and user id, with the friend id and the new alias, as a JSON AppRequest through the
 * base class's doInBackground. dealwithResponse toasts the server's message whatever the status.
 * On success it also calls the empty dealwithSuccess hook, which callers override.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class UpdateFriendAliasAsyTask extends AbstractAsyncSender {

private final static String url="clz/friendManage/updateFriendAlias.action";
	
	private Context context;

	public UpdateFriendAliasAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		
		this.context=context;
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
			// The message toast is shown before the hook runs.
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess();
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess() {

	}

	@Override
	protected String doInBackground(Object... params) {
		// Callers pass two strings in order: the friend id, then the new alias.
		String friendId = (String)params[0];
		String alias = (String)params[1];
		
		UserLoginVo vo=((App) context.getApplicationContext()).getLoginUser();
		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umPhoneNumber", vo.getUmPhoneNumber());
		parameterMap.put("umKey", vo.getUmKey());

		// The logged-in user's id is sent as text, made by concatenating it with an empty string.
		parameterMap.put("userId",""+vo.getFmUserId());
		parameterMap.put("fmFriendId", friendId);
		parameterMap.put("fmAlias", alias);

		req.setParameterMap(parameterMap);

		String body=JSONObject.toJSONString(req);
		
		System.out.println();
		
		return super.doInBackground(body);
	}
}
