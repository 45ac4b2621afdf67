/*
 * Looks up a single user by phone number or ID and converts the reply into a UserManage. The
 * search key is the only request parameter, with no logged-in credentials. On a success status the
 * reply's "message" field is itself parsed as the user's JSON before reaching dealwithSuccess;
 * otherwise that message is toasted.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.UserManage;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据手机号/id，查询用户
 * 
 */
public class QueryUserAsyncTask extends AbstractAsyncSender {
	private static final String url = "clz/groupMemberManage/findUserByPhoneOrIDAction.action";

	private Context context;

	public QueryUserAsyncTask(Context ctx) {
		super(ctx, ServerConfig.baseUrl + url, true);
		context = ctx;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jret= (JSONObject) JSONObject.parse(result);
		int statusCode = jret.getIntValue("statusCode");
		String message = (String) jret.get("message");
		if (statusCode == StatusCode.SUCCESS) {
			// On success "message" carries user JSON rather than text; there is no try here, so
			// malformed content throws out of this method instead of showing a toast.
			JSONObject user=(JSONObject) JSONObject.parse(message);
			UserManage um=JSONObject.toJavaObject(user, UserManage.class);
			dealwithSuccess(um);
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess(UserManage um) {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a String holding either a phone number or an ID; it is sent unchanged
		// under phoneOrID.
		String phoneOrID = (String) params[0];
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("phoneOrID", phoneOrID);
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
