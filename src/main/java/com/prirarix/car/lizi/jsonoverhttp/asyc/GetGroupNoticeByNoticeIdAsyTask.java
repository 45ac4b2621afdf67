/*
 * Loads the reply list for one notice. doInBackground takes the notice id from params[0] and
 * always asks for the range fromIndex 0 to toIndex 15. The isShowDialog flag is passed to the base
 * sender and also gates every toast here. On success the message string is parsed as an array,
 * each element is rebuilt as a GroupNoticeReply, and the list goes to dealwithSuccess. On failure
 * dealwithFailure runs before any toast. Both hooks are empty here.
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
import com.prirarix.clz.model.GroupNoticeReply;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetGroupNoticeByNoticeIdAsyTask extends AbstractAsyncSenderRepeat {
	
	private Context context;
	/**
	 * When false, neither branch of dealwithResponse shows a toast.
	 */
	private boolean isShowDialog;

	public GetGroupNoticeByNoticeIdAsyTask(Context context,boolean isShowDialog) {
		super(context,ServerConfig.baseUrl+url,isShowDialog);
		this.context = context;
		this.isShowDialog = isShowDialog;
	}

	private static final String url = "clz/groupNoticeReplyManage/getGroupChatListByGroupId.action";
	
	@Override
	protected void dealwithResponse(String result) {
		JSONObject jsonobj = (JSONObject )JSONObject.parse(result);

		int statusCode = jsonobj.getIntValue("statusCode");
		String message = jsonobj.getString("message");//返回的值，成功则为群聊天信息列表，失败则提示信息
		
		if(statusCode == StatusCode.SUCCESS){	
			
			// A null array skips dealwithSuccess, and the list stays empty, so the empty-list
			// toast below can still fire.
			JSONArray JsonArry = JSON.parseArray(message);  
			List<GroupNoticeReply> groupNotices = new ArrayList<GroupNoticeReply>();
			if(JsonArry!=null){
				for(int i=0;i<JsonArry.size();i++){
					// The cast requires every element to be a JSON object; a plain value throws
					// ClassCastException.
					JSONObject jObject = (JSONObject) JsonArry.get(i);
					groupNotices.add(JSON.parseObject(jObject.toJSONString(), GroupNoticeReply.class));
				}
				dealwithSuccess(groupNotices);
			}			
			// Runs after dealwithSuccess, so with dialogs on an empty "[]" reply both reaches the
			// hook and shows the empty toast.
			if(isShowDialog && groupNotices.size()==0)
				Toast.makeText(context, "群聊天信息为空", Toast.LENGTH_SHORT).show();
		}else{
			dealwithFailure();
			if(isShowDialog)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receives GroupNoticeReply objects in a raw List; a no-op unless overridden.
	 */
	protected void dealwithSuccess(List list){ }
	
	/**
	 * Called on every non-success status, whether or not dialogs are shown.
	 */
	protected void dealwithFailure(){}
	@Override
	protected String doInBackground(Object... params) {
		String noticeId = (String) params[0];
		App app = (App) context.getApplicationContext();
		UserLoginVo user = app.getLoginUser(); 
		AppRequest appRequest = new AppRequest();
		
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("umPhoneNumber", user.getUmPhoneNumber() );
		paramMap.put("umKey", user.getUmKey());
		// The range is fixed at 0 and 15; this task takes no paging argument.
		paramMap.put("fromIndex", 0 + "");
		paramMap.put("toIndex", 15+"" );
		paramMap.put("gnrNoticeId", noticeId);
		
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
