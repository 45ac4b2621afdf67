/*
 * Loads the members of one group. doInBackground takes the group id as its first execute argument,
 * sends it as gmId with the stored user's phone number and key, and passes the JSON to the parent.
 * dealwithResponse maps each entry of the reply's "list" array into a GroupUserManage and hands
 * the list to dealwithSuccess. It toasts message when the status code is not success.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.adapter.ui.mode.GroupUserManage;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAllGroupUsersAsyTask extends AbstractAsyncSenderRepeat {
	
	private static final String url="clz/groupMemberManage/getAllGroupUsers.action";
	private Context context;

	public GetAllGroupUsersAsyTask(Context context) {
		super(context, ServerConfig.baseUrl + url,true);
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}



	@Override
	protected void dealwithResponse(String result) {
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		if (code==StatusCode.SUCCESS) {
			List <GroupUserManage>  groupUserManageList= new ArrayList<GroupUserManage>();
			JSONArray jsonArray = obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each element is cast to JSONObject, so the array must hold objects. Each one is
				// serialized and parsed again into a GroupUserManage.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				GroupUserManage groupUserManage = JSON.parseObject(jsonObject.toJSONString(), GroupUserManage.class);
				groupUserManageList.add(groupUserManage);
			}
			// The callback runs before the empty check, so an override also receives an empty
			// list, and the empty-group toast then follows it.
			dealwithSuccess(groupUserManageList);
			if (groupUserManageList.size()==0) {
				Toast.makeText(context, "群信息为空", Toast.LENGTH_SHORT).show();
			}
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty here; an override receives the raw list of GroupUserManage.
	 */
	protected void dealwithSuccess(List groupUserManageList) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		// The first execute argument must be a String; any other type fails this cast.
		String groupId = (String) params[0];
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		map.put("gmId", groupId);
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
	
}
