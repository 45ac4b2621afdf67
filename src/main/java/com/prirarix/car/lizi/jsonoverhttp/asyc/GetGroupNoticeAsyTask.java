/*
 * Requests the group notices for the logged-in user. No caller arguments are read: every parameter
 * comes from the login user, including its id under the key gumUserId. On the success status the
 * message is toasted and the top-level "list" array is passed, still as raw JSON, to the empty
 * dealwithSuccess hook. On any other status only the message is toasted.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

public class GetGroupNoticeAsyTask extends AbstractAsyncSenderRepeat {
	
	private Context context;

	public GetGroupNoticeAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context = context;
	}

	private static final String url = "clz/groupNoticeManage/getGroupNoticeByUserId.action";
	
	@Override
	protected void dealwithResponse(String result) {
		
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);

		int statusCode = jsonobj.getIntValue("statusCode");
		// Shown to the user in both branches, not only on failure.
		String message = jsonobj.getString("message");//返回的提示信息
		
		if(statusCode == StatusCode.SUCCESS){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			// Subclasses must map the raw entries themselves; if "list" is absent, getJSONArray
			// yields null.
			dealwithSuccess(jsonobj.getJSONArray("list"));
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取群组消息成功的时候执行的方法
	 * @param jsonArray
	 */
	protected void dealwithSuccess(JSONArray jsonArray){
		
	}
	@Override
	protected String doInBackground(Object... params) {
		// Builds the request only from the logged-in user.
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser(); 
		
		//打包成json格式
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("umPhoneNumber", user.getUmPhoneNumber() );
		paramMap.put("umKey", user.getUmKey() );
		// Same login id as in the group-info request, but sent under a different key.
		paramMap.put("gumUserId", user.getFmUserId()+"");
		appRequest.setParameterMap(paramMap);
		
			String st = JSONObject.toJSONString(appRequest);
			System.out.println();
			return super.doInBackground(st);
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
