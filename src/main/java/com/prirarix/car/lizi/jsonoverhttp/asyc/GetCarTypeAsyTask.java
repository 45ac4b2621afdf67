/*
 * Fetches the list of car types with no request parameters. doInBackground sends an empty string
 * through the parent. On success, dealwithResponse parses the message field as a JSON array and
 * splits each entry's ctId, ctName and ctPinYing into three arrays; otherwise it toasts message.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

public class GetCarTypeAsyTask extends AbstractAsyncSender {

	private static final String url="clz/userManage/getCarType.action";
	private Context context;

	public GetCarTypeAsyTask(Context context) {
		super(context,ServerConfig.baseUrl+ url,true);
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
		System.out.println("getcar result "+result);
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		if (code==StatusCode.SUCCESS) {
			JSONArray list = JSON.parseArray(message);
			// The three arrays are parallel and sized to the reply. For a two-entry reply, ids[1],
			// names[1] and pinyings[1] all describe the second entry. A key missing from an entry
			// leaves null in that slot.
			String[] ids = new String[list.size()];
			String[] names = new String[list.size()];
			String[] pinyings = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				JSONObject jsonObject = list.getJSONObject(i);
				ids[i] = jsonObject.getString("ctId");
				names[i] = jsonObject.getString("ctName");
				pinyings[i] = jsonObject.getString("ctPinYing");
				
			}
			dealwithSuccess(ids,names,pinyings);
		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Empty here; an override receives the three parallel arrays.
	 */
	protected void dealwithSuccess(String[] ids,String[] names, String[] pinyings){
		
	}


	@Override
	protected String doInBackground(Object... params) {
		return super.doInBackground("");
	}

}
