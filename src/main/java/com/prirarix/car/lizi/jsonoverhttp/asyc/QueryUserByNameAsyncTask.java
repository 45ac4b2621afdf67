/*
 * Runs a paged search for users by name and reports each hit together with its friendship flag.
 * doInBackground authenticates with the logged-in user's phone number and umKey from App, turns a
 * zero-based page number into an offset and page size, and sends the JSON request through the
 * AbstractAsyncSenderRepeat base. dealwithResponse builds two index-aligned lists from the reply's
 * "list" array, wraps them in a SearchByName and passes it to dealwithSuccess. Parse errors and
 * failure statuses end in toasts.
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
import com.prirarix.car.lizi.jsonoverhttp.mode.SearchByName;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据名称查询。
 * 
 * 
 */
public class QueryUserByNameAsyncTask extends AbstractAsyncSenderRepeat {

	private static final String url = "clz/userManage/findUsersByName.action";

	private Context context;

	/**
	 * dialog is forwarded to the base class untouched.
	 */
	public QueryUserByNameAsyncTask(Context ctx, boolean dialog) {
		super(ctx, ServerConfig.baseUrl + url, dialog);
		context = ctx;
	}

	@Override
	protected void dealwithResponse(String result) {
		System.out.println("重复消息? " + result);
		JSONObject jret = (JSONObject) JSONObject.parse(result);
		int statusCode = jret.getIntValue("statusCode");
		String message = (String) jret.get("message");
		if (statusCode == StatusCode.SUCCESS) {

			try {
				SearchByName sbn = new SearchByName();
				JSONArray jarray = JSONObject.parseArray(jret.getString("list"));
				List<UserManage> list = new ArrayList<UserManage>();
				List<Integer> list_integer = new ArrayList<Integer>();
				// Both lists grow together, so entry i of the isFriend list describes user i; keep
				// them in step when changing this loop.
				for (int i = 0; i < jarray.size(); i++) {
					JSONObject j = jarray.getJSONObject(i);
					list.add(JSON.parseObject(j.toJSONString(),
							UserManage.class));
					// getInteger yields an Integer, so an element without isFriend adds null
					// rather than 0.
					list_integer.add(j.getInteger("isFriend"));
				}
				sbn.setList_isFriend(list_integer);
				sbn.setList_UserManage(list);
				System.out.println();
				if (list.size() == 0) {
					Toast.makeText(context, "搜索到0个符合条件的结果", Toast.LENGTH_SHORT)
							.show();
				}
				dealwithSuccess(sbn);
			} catch (Exception e) {
				// This also catches exceptions thrown from an overriding dealwithSuccess, since
				// that call sits inside the try.
				Toast.makeText(context, "数据解析出错", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void dealwithSuccess(SearchByName searchByName) {

	}

	@Override
	protected String doInBackground(Object... params) {
		// params[0] must be an Integer page number and params[1] the search text String.
		int pageNum = (Integer) params[0];
		String searchName = (String) params[1];
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser();
		AppRequest ar = new AppRequest();
		Map<String, String> map = new HashMap<String, String>();
		map.put("umPhoneNumber", user.getUmPhoneNumber());
		map.put("umKey", user.getUmKey());
		// 分页
		int pageSize = 20;
		// The offset is page number times page size: page 0 starts at "0" and page 2 at "40", each
		// asking for "20" results.
		map.put("pageStart", "" + pageNum * pageSize);
		map.put("maxResult", pageSize + "");
		map.put("searchName", searchName);
		ar.setParameterMap(map);
		String jstring = JSONObject.toJSONString(ar);
		// 请求中含umKey，不输出内容
		System.out.println("QueryUserByNameAsyncTask objetct");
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
