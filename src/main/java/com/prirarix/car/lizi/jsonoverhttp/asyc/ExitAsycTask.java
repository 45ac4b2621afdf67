/*
 * Logs the signed-in user out on the server. doInBackground reads the phone number and key from
 * the App's stored login user, wraps them in an AppRequest, clears the stored user and hands the
 * JSON to the parent sender. The reply is only printed.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderBackGround;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class ExitAsycTask extends AbstractAsyncSenderBackGround {

	
	private static final String url="clz/userManage/userLogout.action";
	private Context context;

	public ExitAsycTask(Context context) {
		super(context, ServerConfig.baseUrl +url);
		this.context = context;
		
	}



	@Override
	protected void dealwithResponse(String result) {
		System.out.println("下线成功 "+result);
	}
	@Override
	protected String doInBackground(Object... params) {
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		appRequest.setParameterMap(map);
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		// The phone number and key are already copied into the map, so clearing the stored user
		// here still sends them. Any later read of the login user gets null.
		application.setLoginUser(null);
		return super.doInBackground(json);
	}
	
	
}
