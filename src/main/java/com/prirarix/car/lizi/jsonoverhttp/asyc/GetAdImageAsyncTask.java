/*
 * Fetches an advert image address with no request parameters. doInBackground sends an empty string
 * through the parent, which is constructed with false as its flag. On a success code,
 * dealwithResponse passes the reply's message field on as the image URL.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

public class GetAdImageAsyncTask extends AbstractAsyncSender {

	private static final String url="clz/adImageManage/getAdImage.action";
	private Context context;

	public GetAdImageAsyncTask(Context context) {
		super(context,ServerConfig.baseUrl+ url,false);
		this.context = context;
	}
	
	
	@Override
	protected void dealwithResponse(String result) {
		JSONObject obj = (JSONObject) JSONObject.parse(result);
		int code = obj.getIntValue("statusCode");
		String message = obj.getString("message");
		// Any other status code is dropped with no toast and no callback.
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
