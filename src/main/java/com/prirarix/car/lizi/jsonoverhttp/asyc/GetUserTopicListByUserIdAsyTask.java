/*
 * Fetches the topics posted by a given user, 20 per page. doInBackground takes the page index and
 * the user id from params and adds utTopicType only when the app mode is 1. It passes the
 * serialized AppRequest to the superclass; unlike the other topic lists, it sends no category and
 * reads no login record. dealwithResponse decodes message as a JSON array for dealwithSuccess on
 * success and otherwise shows message as a toast.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据用户ID获取用户说说列表
 */
public class GetUserTopicListByUserIdAsyTask extends AbstractAsyncSender {

    private static final String url = "clz/userTopicManage/getUserTopicListByUserId.action";
    private Context context;
    
    public GetUserTopicListByUserIdAsyTask(Context context, boolean isShow) {
        super(context, ServerConfig.baseUrl + url, isShow);
        this.context = context;
    } 
    
    @Override
    protected String doInBackground(Object... params) {

        // params[0] is an Integer page index and params[1] a String user id. Pages are fixed at 20, so
        // page 1 sends pageStart 20.
        int pageStart = (Integer) params[0];
        String userId = (String) params[1];  
        
        AppRequest request = new AppRequest();
        Map<String, String> parameterMap = new HashMap<String, String>();

        // The user id comes from the caller, not from the login record, so it need not be the
        // logged-in user.
        parameterMap.put("utUserId", userId); 
        parameterMap.put("pageStart", 20 * pageStart + "");
        parameterMap.put("maxResult", 20 + "");

        App app = (App) context.getApplicationContext(); 
        // Only the topic type depends on the app; no utImageType is added for this endpoint.
        if (app != null) {
            switch (app.getMode()) {
            case 1:
                parameterMap.put("utTopicType", "2014海西汽博会");
                break;
            }
        }
        request.setParameterMap(parameterMap);

        String paramStr = JSONObject.toJSONString(request);
        System.out.println();
        return super.doInBackground(paramStr);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    /**
     * 处理响应
     * 
     * @param jsonStr
     */
    @Override
    protected void dealwithResponse(String jsonStr) {
        // JSONObject.parse returns Object, so a reply that is not a JSON object makes this cast
        // throw ClassCastException.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonStr);
        int statusCode = jsonObject.getIntValue("statusCode");
        String message = jsonObject.getString("message");
        if (statusCode == StatusCode.SUCCESS) {// 请求成功

            // message carries the array as a JSON string, so it is parsed again here.
            JSONArray result = JSONObject.parseArray(message);
            dealwithSuccess(result);
        } else {// 请求失败
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook; a subclass overrides it to receive the page of topics.
     */
    protected void dealwithSuccess(JSONArray list) {

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
