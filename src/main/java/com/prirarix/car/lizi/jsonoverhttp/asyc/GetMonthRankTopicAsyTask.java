/*
 * Pages through the monthly hot-topic ranking without using login data. params[0] is an Integer
 * page index, turned into an offset of index*15 with a page size of 15. The App's mode and
 * category may add filters. Results are decoded as UserTopicVo entries and passed to
 * dealwithSuccess. An empty page gives a "no more data" toast unless isBack is set.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取月热帖排行
 */
public class GetMonthRankTopicAsyTask extends AbstractAsyncSender {
	
	private Context context;
	private static final String url= "clz/userTopicManage/getMonthRankTopic.action";
	private boolean isShow;
	/**
	 * When true, an empty page ends silently, with no toast and no callback.
	 */
	private boolean isBack;
	public GetMonthRankTopicAsyTask(Context context,boolean isShow,boolean isBack) {
		super(context, ServerConfig.baseUrl+url,isShow);
		this.context = context;
		this.isShow = isShow;
		this.isBack = isBack;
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
			// Empty arrays never reach dealwithSuccess.
			if(JsonArry.size()!=0){
				for(int i = 0;i<JsonArry.size();i++){
					userTopicVoLst.add(JSON.parseObject(((JSONObject) JsonArry.get(i)).toJSONString(), UserTopicVo.class));
				}
				dealwithSuccess(userTopicVoLst);
			}else{
				if(!isBack)
					Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();			
		}
	}
	
	protected void dealwithSuccess(List userTopicVoLst){
		
	}
	

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be a non-null Integer; page 2, for example, gives pageStart 30 and
		// maxResult 15.
		int index = (Integer) params[0];
		
		App app = (App) context.getApplicationContext();
		AppRequest appRequest = new AppRequest();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("pageStart", index*15+"");
		paramMap.put("maxResult", 15+"");
		
		// The filters are added only when the App is present.
		if(app != null){
			// Only mode 1 adds the topic-type filter with its fixed literal; every other mode adds
			// none.
			switch (app.getMode()) {
			case 1:
				paramMap.put("utTopicType","2014海西汽博会");
				break;
			default:
				break;
			}
			// The category is sent under utImageType whatever the mode.
			paramMap.put("utImageType", app.getCategory());
		}
		appRequest.setParameterMap(paramMap);
		String st = JSONObject.toJSONString(appRequest);
		System.out.println();
		return super.doInBackground(st);
	}
}
