/*
 * Loads relation messages for the logged-in user, sending the user's id as mhUserId along with the
 * phone number and key. On success the message is parsed as an array of RelationMessage entries.
 * Unlike the other list tasks, dealwithSuccess is always called on success, with an empty list
 * when the array is null, after a "no data" toast. Any other status toasts the server message.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.RelationMessage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRelationMessageByUserIdAsyTask extends AbstractAsyncSenderRepeat {
	
	private Context context;

	private static final String url= "clz/messageHandleManage/getRelationMessageByUserId.action";
	
	public GetRelationMessageByUserIdAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url,true);
		this.context = context;
	}

	@Override
	protected void dealwithResponse(String result) {
		// The raw reply is printed to standard output before parsing.
		System.out.println("result "+result);
		
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);

		int statusCode = jsonobj.getIntValue("statusCode");
		String message = jsonobj.getString("message");//返回的值，成功则为关联消息列表，失败则提示信息
		
		if(statusCode == StatusCode.SUCCESS){
			List list = new ArrayList();
			JSONArray jJsonArray = JSON.parseArray(message);
			// Null arises when the message is absent; the list then stays empty.
			if(jJsonArray!=null){
				for(int i= 0;i<jJsonArray.size();i++){
					// getJSONObject fetches the element as an object without an explicit cast.
					JSONObject jObject = jJsonArray.getJSONObject(i);
					list.add(JSON.parseObject(jObject.toJSONString(), RelationMessage.class));
				}
			}else{
				Toast.makeText(context, "无数据", Toast.LENGTH_SHORT).show();
			}
			// Reached in both the null and non-null cases, so subclasses must handle an empty
			// list; "[]" also gives an empty list, but without the toast.
			dealwithSuccess(list);
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void dealwithSuccess(List list){
		
	}
	

	@Override
	protected String doInBackground(Object... params) {
		App app = (App) context.getApplicationContext();
		// Requires a logged-in user, since its fields are read with no null check.
		UserLoginVo user = app.getLoginUser(); 
		//打包成json格式
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("umPhoneNumber", user.getUmPhoneNumber() );
		paramMap.put("umKey", user.getUmKey());
		paramMap.put("mhUserId", user.getFmUserId()+"");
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
