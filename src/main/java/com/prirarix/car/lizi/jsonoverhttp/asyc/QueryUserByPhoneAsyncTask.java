/*
 * Finds a user by an exact phone number for the logged-in user and delivers it as a UserManage.
 * doInBackground sends the caller's phone number and umKey from App plus the number being
 * searched. On a success status, dealwithResponse parses the reply's "message" field as the user's
 * JSON and passes the result to dealwithSuccess. Failure statuses, and any exception while parsing
 * or inside dealwithSuccess, show the message text as a toast.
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
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据电话号码查询用户
 * 
 *
 */
public class QueryUserByPhoneAsyncTask extends AbstractAsyncSenderRepeat{
	private static final String url = "clz/userManage/findUserByPhone.action";

	private Context context;

	public QueryUserByPhoneAsyncTask(Context ctx) {
		super(ctx, ServerConfig.baseUrl + url, true);
		context = ctx;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jret= (JSONObject) JSONObject.parse(result);
		int statusCode = jret.getIntValue("statusCode");
		String message = (String) jret.get("message");
		if (statusCode == StatusCode.SUCCESS) {
			try{
				// Here "message" holds the user JSON, so the same field serves as data on success
				// and as toast text on failure or when it cannot be parsed.
				UserManage um=JSONObject.parseObject(message, UserManage.class);
				System.out.println();
				dealwithSuccess(um);
			}catch(Exception e){
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess(UserManage um) {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a String: the number being looked up, distinct from the caller's own
		// umPhoneNumber sent alongside it.
		String searchPhoneNumber = (String) params[0];
		App app=(App) context.getApplicationContext();
		UserLoginVo user=app.getLoginUser();
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", user.getUmPhoneNumber());
		map.put("umKey", user.getUmKey());
		map.put("searchPhoneNumber", searchPhoneNumber);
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
