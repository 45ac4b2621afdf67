/*
 * Searches groups by name on behalf of the signed-in user and turns the reply into a list of
 * GroupManage objects. doInBackground reads the current user's phone number and umKey from the App
 * instance, adds the search text, and hands the JSON request to the AbstractAsyncSenderRepeat
 * base. dealwithResponse maps each element of the reply's "list" array to a GroupManage and passes
 * the list, possibly empty, to dealwithSuccess. Failures surface only as toasts.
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
import com.prirarix.clz.model.GroupManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 根据名字查询群组
 * 
 *
 */
public class QueryGroupsByNameAsyTask extends AbstractAsyncSenderRepeat{
	private static final String url ="/clz/groupManage/findGroupsByNameAction.action";

	private Context context;
	public QueryGroupsByNameAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jret = (JSONObject) JSONObject.parse(result);
		int statusCode=jret.getIntValue("statusCode");
		String message=jret.getString("message");
		if(statusCode ==StatusCode.SUCCESS){
			// dealwithSuccess is called inside this try, so an exception thrown by an overriding
			// subclass is caught too and shows the server message instead.
			try{
				JSONArray jarray=JSONObject.parseArray(jret.getString("list"));
				List<GroupManage> list=new ArrayList<GroupManage>();
				for(int i=0;i<jarray.size();i++){
					JSONObject j=jarray.getJSONObject(i);
					// Each element is serialized back to text and parsed again to bind it to
					// GroupManage.
					list.add(JSON.parseObject(j.toJSONString(),
							GroupManage.class));
				}
				System.out.println();
				// An empty result still reaches dealwithSuccess, right after the "0 results"
				// toast.
				if(list.size() ==0){
					Toast.makeText(context, "搜索到0个符合条件的结果", Toast.LENGTH_SHORT).show();
				}
				dealwithSuccess(list);
			}catch(Exception e){
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess(List list) {
		
	}

	@Override
	protected String doInBackground(Object... params) {
		String groupName=(String) params[0];
		// Precondition: the application context must be an App holding a logged-in user, whose
		// phone number and umKey go with the search.
		App app=(App) context.getApplicationContext();
		UserLoginVo user=app.getLoginUser();
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", user.getUmPhoneNumber());
		map.put("umKey", user.getUmKey());
		map.put("searchName", groupName);
		ar.setParameterMap(map);
		String jstring = JSONObject.toJSONString(ar);
		System.out.println();
		return super.doInBackground(jstring);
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
