/*
 * Loads one user's profile together with a car name and a friend flag. doInBackground sends the
 * target id as umUserId and, when someone is logged in, the viewer's own id as userId.
 * dealwithResponse decodes message as a JSON object and reads userManage (mapped to UserManage),
 * carName and isFriend from it before calling dealwithSuccess. A failure status shows message as a
 * toast.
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

public class GetUserInfoAsyTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/userManage/getUserInfo.action";
	private Context context;

	public GetUserInfoAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a String user id; an Integer throws ClassCastException.
		String userId = (String) params[0] ;
		App app = (App) context.getApplicationContext();
		UserLoginVo userLoginVo = app.getLoginUser(); 
		

		AppRequest request = new AppRequest();
		Map<String, String> parameterMap = new HashMap<String, String>();
		// Logged-out viewers still send a request; only the userId parameter is left out.
		if (userLoginVo != null)
			parameterMap.put("userId", String.valueOf(userLoginVo.getFmUserId())); 
		parameterMap.put("umUserId", userId);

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

			 // message holds a JSON object serialized as a string, so it is parsed again before
			 // its fields are read.
			 JSONObject json = JSONObject.parseObject(message);
			 // Any exception thrown while mapping the fields or inside dealwithSuccess is caught
			 // and dropped, so the caller then gets neither the callback nor a toast.
			 try{
				 UserManage userManage = JSONObject.parseObject(json.getString("userManage"),UserManage.class);
				 String carName = json.getString("carName");
				 // getIntValue yields 0 when isFriend is absent.
				 int isFriend=json.getIntValue("isFriend");
				 
				 System.out.println();
				 dealwithSuccess(userManage,carName,isFriend);
			 }
			 catch(Exception e)
			 {
				 
			 }
		} else {// 请求失败
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess(UserManage um, String carName,int isFriend) {

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
