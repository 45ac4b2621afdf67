/*
 * Makes the same request and handles the reply the same way as the foreground ad-image task, but
 * is built on AbstractAsyncSenderBackGround, whose constructor takes only the context and URL.
 * doInBackground sends an empty string, and on a success code the message field goes to
 * dealwithSuccess as the image URL.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSenderBackGround;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

public class GetAdImageBackGroundAsyncTask extends AbstractAsyncSenderBackGround {

	private static final String url="clz/adImageManage/getAdImage.action";
	private Context context;

	public GetAdImageBackGroundAsyncTask(Context context) {
		super(context,ServerConfig.baseUrl+ url);
		this.context = context;
	}
	
	
	@Override
	protected void dealwithResponse(String result) {
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		// Non-success codes are ignored, with no toast or callback.
		if (code==StatusCode.SUCCESS) {
			dealwithSuccess(message);
		}
	}
	
	protected void dealwithSuccess(String adImageUrl){
		
	}


	@Override
	protected String doInBackground(Object... params) {
		return super.doInBackground("");
	}

}
