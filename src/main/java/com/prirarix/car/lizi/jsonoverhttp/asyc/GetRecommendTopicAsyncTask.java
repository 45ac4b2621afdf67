/*
 * Pages through recommended topics without using any user data. The page size is read from the
 * integer resource home_topic_everypage_count, and the offset is the Integer page index in
 * params[0] times that size. On success the message array becomes UserTopicVo entries for
 * dealwithSuccess. An empty page always toasts "no more data", since no flag suppresses it.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRecommendTopicAsyncTask extends AbstractAsyncSender {
	
	private Context context;
	
	private static final String url= "clz/userTopicManage/getRecommendTopic.action";
	
	public GetRecommendTopicAsyncTask(Context context,boolean showDialog) {
		// showDialog is passed straight to the base; no copy is kept here.
		super(context, ServerConfig.baseUrl+url, showDialog);
		this.context = context;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jsonobj = (JSONObject)JSONObject.parse(result);

		int statusCode=jsonobj.getIntValue("statusCode");
		String message=jsonobj.getString("message");
		
		if(statusCode==StatusCode.SUCCESS){//成功
			//返回list
			List userTopicVoLst = new ArrayList();
			JSONArray JsonArry=JSONObject.parseArray(message);
			// An empty array only toasts; the hook is not called.
			if(JsonArry.size()!=0){
				for(int i = 0;i<JsonArry.size();i++){
					userTopicVoLst.add(JSON.parseObject(((JSONObject) JsonArry.get(i)).toJSONString(), UserTopicVo.class));
				}
				dealwithSuccess(userTopicVoLst);
			}else{
				Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Gets at least one UserTopicVo; empty here.
	 */
	protected void dealwithSuccess(List userTopicVoLst){
		
	}
	

	@Override
	protected String doInBackground(Object... params) {
		// Read on every call, so the resource sets both offset and size; a value of 10 with index
		// 3 gives pageStart 30 and maxResult 10.
		int everypageCount = context.getResources()
				.getInteger(R.integer.home_topic_everypage_count);
		int index = (Integer) params[0];
		
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pageStart", index*everypageCount+"");
		paramMap.put("maxResult", everypageCount+"");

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
