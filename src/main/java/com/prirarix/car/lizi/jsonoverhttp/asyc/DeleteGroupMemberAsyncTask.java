/*
 * Removes a group member named by a single id argument and shows the server's message as a toast.
 * doInBackground puts that String under gumId in an AppRequest map, serializes it with fastjson
 * and passes the text to the superclass; no login credentials are sent. dealwithResponse shows the
 * reply message whatever the status and calls no success hook.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除群成员
 * 
 */
public class DeleteGroupMemberAsyncTask extends AbstractAsyncSender {
	private Context context;
	private static final String url ="clz/groupMemberManage/delUserAction.action";
	public DeleteGroupMemberAsyncTask(Context context) {
		super(context, ServerConfig.baseUrl + url ,true);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
		 JSONObject response=(JSONObject)JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		String message=response.getString("message");
		if (resultCode==StatusCode.SUCCESS) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		
		}
		else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected String doInBackground(Object... params) {
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
		 
				// params[0] is the only argument read. It is cast to String and sent as gumId; no
				// group id is included in the request.
				parameterMap.put("gumId", (String) params[0]);
		request.setParameterMap(parameterMap);
		String requestString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(requestString);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	/**
	 * Both lifecycle overrides only delegate to the superclass, so they add no behavior of their
	 * own.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
