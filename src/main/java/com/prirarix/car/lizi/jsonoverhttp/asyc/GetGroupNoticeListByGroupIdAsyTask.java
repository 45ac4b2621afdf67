/*
 * Fetches the notice list for the group whose id arrives in params[0], using only the user's phone
 * and key plus gnGroupId. On success the message string is parsed as an array and each element is
 * rebuilt as a GroupNotice. An empty result shows a toast instead of calling the hook, so
 * dealwithSuccess only ever receives a list with at least one notice. Any other status toasts the
 * server message.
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
import com.prirarix.clz.model.GroupNotice;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetGroupNoticeListByGroupIdAsyTask extends AbstractAsyncSenderRepeat {
	
	private Context context;

	public GetGroupNoticeListByGroupIdAsyTask(Context context) {
		super(context,ServerConfig.baseUrl+url,true);
		this.context = context;
	}

	private static final String url = "clz/groupNoticeManage/getGroupNoticeListByGroupId.action";
	
	@Override
	protected void dealwithResponse(String result) {
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);

		int statusCode = jsonobj.getIntValue("statusCode");
		String message = jsonobj.getString("message");//返回的值，成功则为群公告列表，失败则提示信息
		
		if(statusCode == StatusCode.SUCCESS){	
			List<GroupNotice> lstGroupNotices=new ArrayList<GroupNotice>();
			// Each element is cast to JSONObject and round-tripped through its JSON text to build
			// a GroupNotice.
			JSONArray  jsonArray = JSON.parseArray(message);
				for(int j=0;j<jsonArray.size();j++){
					JSONObject jObject = (JSONObject) jsonArray.get(j);
					lstGroupNotices.add(JSON.parseObject(jObject.toJSONString(), GroupNotice.class)) ;
				}
			// For example, a message of "[]" gives size 0, so only the toast appears and
			// subclasses never see an empty list.
			if(lstGroupNotices.size()==0)
				Toast.makeText(context, "群公告列表为空", Toast.LENGTH_SHORT).show();
			else
				dealwithSuccess(lstGroupNotices);
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Gets GroupNotice entries, at least one; empty here.
	 */
	protected void dealwithSuccess(List listGroupNotice){
		
	}
	@Override
	protected String doInBackground(Object... params) {
		String groupId = (String) params[0];
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser(); 
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("umPhoneNumber", user.getUmPhoneNumber() );
		paramMap.put("umKey", user.getUmKey());
		// No user id is sent, only the phone number and key with the group id.
		paramMap.put("gnGroupId", groupId);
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
