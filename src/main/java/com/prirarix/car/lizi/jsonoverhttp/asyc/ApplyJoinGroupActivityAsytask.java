/*
 * Signs the current user up for a group activity and shows the reply message as a toast.
 * doInBackground combines the activity id argument with the App login user's phone number, key and
 * user id in an AppRequest, then passes its JSON to the superclass. dealwithResponse toasts the
 * message whatever the status. On StatusCode.SUCCESS it also reads the reply's list array and
 * hands it to dealwithSuccess.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请参加群活动
 */
public class ApplyJoinGroupActivityAsytask extends AbstractAsyncSenderRepeat {
	private static final String url ="clz/groupActivityMemberManage/addGroupActivityMember.action";
	private Context context;

	public ApplyJoinGroupActivityAsytask(Context context) {
		super(context, ServerConfig.baseUrl + url, true);
		this.context = context;
	}

	/**
	 * 根据返回处理回调
	 */
	@Override
	protected void dealwithResponse(String jsonString) {
		JSONObject response = (JSONObject) JSONObject.parse(jsonString);
		int resultCode = response.getIntValue("statusCode");
		String message = response.getString("message");
		if (resultCode == StatusCode.SUCCESS) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			// fastjson's getJSONArray returns null when the reply has no list field, so overrides
			// of dealwithSuccess must accept a null argument.
			JSONArray list = response.getJSONArray("list");
			dealwithSuccess(list);
		} else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 返回状态正常后的处理，可在实例化时覆盖。
	 */
	protected void dealwithSuccess(JSONArray list) {

	}

	@Override
	protected String doInBackground(Object... params) {
		AppRequest request = new AppRequest();
		// Requires a logged-in user. If getLoginUser returns null, the first getter call below
		// throws.
		UserLoginVo loginUser = ((App) context.getApplicationContext()).getLoginUser();

		Map<String, String> parameterMap = new HashMap<String, String>();

		parameterMap.put("umPhoneNumber", loginUser.getUmPhoneNumber());
		parameterMap.put("umKey", loginUser.getUmKey());
		// params[0] must be the activity id as a String, or the cast throws.
		parameterMap.put("gamActivityId", (String) params[0]);
		// The member id is the login user's getFmUserId as text, e.g. 7 becomes "7".
		parameterMap.put("gamUserId", loginUser.getFmUserId()+"");
		request.setParameterMap(parameterMap);
		String requestString = JSONObject.toJSONString(request);

		System.out.println();
		return super.doInBackground(requestString);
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
