/*
 * Asks the server to remove the logged-in user from a group and shows the server's message.
 * doInBackground builds the credentials and group id into an AppRequest JSON and hands it to the
 * parent sender with the group-exit URL. dealwithResponse reads statusCode and message from the
 * reply.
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
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to remove the logged-in user from a group. params[0] must be the group id as a
 * String.
 */
public class UserExitFromGroupAsyTask extends AbstractAsyncSenderRepeat{


	private static final String url="clz/groupMemberManage/userExitFromGroup.action";
	private Context context;
	public UserExitFromGroupAsyTask(Context context) {
		super(context,ServerConfig.baseUrl + url,true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String result) {
		
		// The message toast is shown for every status; on SUCCESS, dealwithSuccess also runs,
		// after the toast.
		JSONObject result_object = (JSONObject) JSONObject.parse(result);
		 
		int status_code = result_object.getIntValue("statusCode");
		
		String message = result_object.getString("message");
		
		if (status_code == StatusCode.SUCCESS) {
			
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			dealwithSuccess();
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook for subclasses to react to a successful exit.
	 */
	protected void dealwithSuccess() {

	}

	@Override
	protected String doInBackground(Object... params) {
		
		String group_id = (String) params[0];
		
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser();
		
		
		 AppRequest appRequest = new AppRequest();
		 Map paraMap=new HashMap<String,String>();
		 paraMap.put("umPhoneNumber", user.getUmPhoneNumber());
		 paraMap.put("umKey", user.getUmKey());
		 // Ids are sent as strings through concatenation with an empty string, so a null group id
		 // becomes the text "null".
		 paraMap.put("mhUserId", ""+user.getFmUserId());
		 paraMap.put("mhgGroupId", ""+group_id);
		 appRequest.setParameterMap(paraMap);
		 String jsontoString = JSONObject.toJSONString(appRequest);
		
		 
		 
		 System.out.println();
		return super.doInBackground(jsontoString);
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
