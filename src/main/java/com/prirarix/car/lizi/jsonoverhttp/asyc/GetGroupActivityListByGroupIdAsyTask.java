/*
 * Loads the activity notices posted in one group. doInBackground takes the group id as its first
 * execute argument and sends it as gnGroupId with the stored user's phone number and key.
 * dealwithResponse parses the message field as a JSON array of GroupNotice on success and toasts
 * message otherwise.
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

public class GetGroupActivityListByGroupIdAsyTask extends AbstractAsyncSenderRepeat {
	
	private static final String url="clz/groupNoticeManage/getGroupActivityListByGroupId.action";
	private Context context;

	public GetGroupActivityListByGroupIdAsyTask(Context context) {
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
			List<GroupNotice>	groupNoticeList= new ArrayList<GroupNotice>();
			// Here the notices come from the message field, not a list field, so on success
			// message holds JSON rather than display text.
			JSONArray jsonArray = JSON.parseArray(message);
			for (int i = 0; i < jsonArray.size(); i++) {
				// Each element is cast to JSONObject and round-tripped through a string into a
				// GroupNotice.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				GroupNotice groupNotice = JSON.parseObject(jsonObject.toJSONString(), GroupNotice.class);
				groupNoticeList.add(groupNotice);
			}
			// An empty result shows the empty-activity toast and skips dealwithSuccess, so an
			// override is only called with at least one notice. The group-member task instead
			// calls back before checking.
			if (groupNoticeList.size()==0) {
				Toast.makeText(context, "群活动列表为空", Toast.LENGTH_SHORT).show();
			} else {
				dealwithSuccess(groupNoticeList);
			}
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty here; an override receives a non-empty raw List of GroupNotice.
	 */
	protected void dealwithSuccess(List groupNoticeList ) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		String groupId = (String) params[0];
		App application = (App) context.getApplicationContext();
		UserLoginVo vo = application.getLoginUser();
		AppRequest appRequest = new AppRequest();
		
		Map<String,String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", vo.getUmPhoneNumber());
		map.put("umKey", vo.getUmKey());
		map.put("gnGroupId", groupId);
		appRequest.setParameterMap(map);
		
		String json = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(json);
	}
	
	
	
}
