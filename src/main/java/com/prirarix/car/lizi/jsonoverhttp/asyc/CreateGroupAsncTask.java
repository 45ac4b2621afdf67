/*
 * Creates a group from a name and a description and shows the server's reply as a toast.
 * doInBackground puts the two String arguments into an AppRequest map under gmName and gmDesc and
 * passes the JSON to the superclass; no login credentials are included. dealwithResponse toasts
 * the message whatever the status, and calls dealwithSuccess only on StatusCode.SUCCESS.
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
 * 创建群
 * 
 */
public class CreateGroupAsncTask extends AbstractAsyncSender {
	private Context context;
	
	private static final String url ="clz/groupManage/addGroupByAdminAction.action";
	public CreateGroupAsncTask(Context context) {
		super(context, ServerConfig.baseUrl + url ,true);
		this.context=context;
	}
	 @Override
		protected void dealwithResponse(String jsonString) {
		 JSONObject response=(JSONObject)JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		String message=response.getString("message");
		if (resultCode==StatusCode.SUCCESS) {
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
			dealwithSuccess();
			
		}
		else{
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
		}
	}
		
		/**
		 * Empty hook called after the success toast. Override it to act on the newly created
		 * group.
		 */
		protected void dealwithSuccess(){
			
		}
	@Override
	protected String doInBackground(Object... params) {
		// params[0] is the group name and params[1] the description, both cast to String. Fewer
		// than two arguments throw ArrayIndexOutOfBoundsException.
		String grupName=(String)params[0];
		String gmDesc =(String)params[1];
		AppRequest request = new AppRequest();
		 Map<String, String> parameterMap = new HashMap<String, String>();  
				parameterMap.put("gmName", grupName);
			parameterMap.put("gmDesc", gmDesc);
		request.setParameterMap(parameterMap);
		String requestString = JSONObject.toJSONString(request);
		System.out.println();
		return super.doInBackground(requestString);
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
