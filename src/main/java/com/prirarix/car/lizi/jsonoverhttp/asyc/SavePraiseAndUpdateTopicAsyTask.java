/*
 * Records a like on a user topic and receives the updated topic back. doInBackground sends the
 * logged-in user's phone number, key and user id, together with the topic id, as a JSON AppRequest
 * through the base class's doInBackground. On a successful reply, dealwithResponse treats the
 * message field as the JSON of the updated UserTopicVo and passes it to the empty dealwithSuccess
 * hook, which callers override. Failures are shown as a toast.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderRepeat;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.HashMap;
import java.util.Map;

public class SavePraiseAndUpdateTopicAsyTask extends AbstractAsyncSenderRepeat {
	private final static String url="clz/userTopicPraiseManage/savePraiseAndUpdateTopic.action";

	private Context context;

	/**
	 * 赞
	 * @param context
	 */
	public SavePraiseAndUpdateTopicAsyTask(Context context) {
		super(context, ServerConfig.baseUrl+url, true);
		this.context=context;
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
	protected String doInBackground(Object... params) {
		// params[0] must be the UserTopicVo being liked; only its id is sent.
		UserTopicVo utv=(UserTopicVo)params[0];

		UserLoginVo vo=((App) context.getApplicationContext()).getLoginUser();

		AppRequest req=new AppRequest();

		Map<String,String> parameterMap = new HashMap<String, String>();
		parameterMap.put("umPhoneNumber", vo.getUmPhoneNumber());
		parameterMap.put("umKey", vo.getUmKey());
		parameterMap.put("tpUserId", vo.getFmUserId()+"");
		parameterMap.put("tpTopicId", utv.getUtId()+"");

		req.setParameterMap(parameterMap);

		String body=JSONObject.toJSONString(req);

		System.out.println();
		
		return super.doInBackground(body);
	}

	@Override
	protected void dealwithResponse(String result) {
		JSONObject jObj = (JSONObject) JSONObject.parse(result);
		//statusCode:0：成功，其它：失败
		int statusCode = jObj.getIntValue("statusCode");

		String message=jObj.getString("message");

		// On success, the message field carries the topic JSON rather than display text, so it is
		// not toasted here.
		if (statusCode==StatusCode.SUCCESS) {
			try {
				// If the message does not parse as a UserTopicVo, dealwithSuccess is not called and
				// 数据异常 is shown.
				UserTopicVo utv=JSONObject.parseObject(message, UserTopicVo.class);
				dealwithSuccess(utv);
			} catch (Exception e) {
				Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
			}

		}else {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}		
	}

	/**
	 * Empty hook, called only after a successful reply whose message parsed into a UserTopicVo.
	 */
	protected void dealwithSuccess(UserTopicVo utv){

	}
}
