/*
 * Searches users by name one page at a time. doInBackground expects an Integer page index and then
 * a name string. It builds the parameter map from the caller's phone number, key and user id plus
 * paging fields, and sends it as JSON through the parent. dealwithResponse parses the message
 * field as a JSON array of UserFriendListVo on success and shows message as a toast otherwise.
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
import com.prirarix.clz.vo.UserFriendListVo;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFriendByUserNameAsyTask extends AbstractAsyncSenderRepeat {

	
	private static final String url="clz/friendManage/findFriendByUserName.action";
	private Context context;

	/**
	 * isShow is passed straight to the parent constructor.
	 */
	public FindFriendByUserNameAsyTask(Context context,boolean isShow) {
		super(context, ServerConfig.baseUrl +url,isShow);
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
			try {
				List friendListVoList = new ArrayList<UserFriendListVo>();
				// Each element is turned back into a string and parsed into a UserFriendListVo, so
				// the list handed on holds typed objects rather than JSONObjects.
				JSONArray array = JSONObject.parseArray(message);
				for (int i = 0; i < array.size(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					UserFriendListVo userFriendListVo	= JSON.parseObject(jsonObject.toJSONString(), UserFriendListVo.class);
					friendListVoList.add(userFriendListVo);
				}
				System.out.println();
				dealwithSuccess(friendListVoList);
			} catch (Exception e) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
			
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receives a raw List of UserFriendListVo. It is empty here, so results go nowhere unless a
	 * subclass overrides it.
	 */
	protected void dealwithSuccess(List friendListVoList ) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		int pageIndex = (Integer) params[0];
		String friendUserName = (String) params[1];
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		map.put("userId", vo.getFmUserId()+"");
		map.put("fmUserName", friendUserName);
		// Pages are fixed at 20 rows. Page index 0 sends pageStart 0 and index 2 sends pageStart
		// 40, each with maxResult 20.
		map.put("pageStart", pageIndex*20+"");
		map.put("maxResult", "20");
		
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
}
