/*
 * Requests one page of the total topic ranking from the server and returns the result through an
 * overridable hook. doInBackground builds an AppRequest whose parameter map holds the page window.
 * When the application object is present, the map also holds its category and a topic type that
 * depends on the app mode. The request is serialized to JSON with fastjson and passed to the
 * superclass doInBackground. dealwithResponse parses the reply: on the success status it decodes
 * the message field as a JSON array for dealwithSuccess, and on any other status it shows message
 * as a toast.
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
 * 获取所有说说 
 */
public class GetTotalRankTopicAsyTask extends AbstractAsyncSender {

	private static final String url = "clz/userTopicManage/getTotalRankTopic.action";
    private Context context;
    private boolean isBack;
    
    private boolean isShow;
    /**
     * Passes the full endpoint (base URL plus relative path) and isShow to the superclass; isShow
     * and isBack are also kept in fields here.
     */
    public GetTotalRankTopicAsyTask(Context context, boolean isShow,boolean isBack) {
        super(context, ServerConfig.baseUrl + url, isShow);
        this.context = context;
        this.isShow = isShow;
        this.isBack = isBack;
    }

    @Override
    protected String doInBackground(Object... params) {
        // params[0] must be an Integer page index starting at 0. Pages are 15 items, so page 2 sends
        // pageStart 30 with maxResult 15.
        int pageStart = (Integer)params[0];
        App app = (App) context.getApplicationContext();
        
        AppRequest request = new AppRequest();
        Map<String,String> parameterMap = new HashMap<String, String>();
        parameterMap.put("pageStart", 15*pageStart +"");
        parameterMap.put("maxResult", "15");
        // Mode 1 adds a fixed utTopicType filter and every other mode leaves it out, while
        // utImageType is sent from the app category whenever app is present.
        if( app!=null){
            switch (app.getMode()) {
            case 1:
                parameterMap.put("utTopicType", "2014海西汽博会");
                break;
            }
            parameterMap.put("utImageType", app.getCategory());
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
     * @param jsonStr
     */
    @Override
    protected void dealwithResponse(String jsonStr){
        // JSONObject.parse returns Object, so a reply that is not a JSON object makes this cast
        // throw ClassCastException.
        JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonStr);
        int statusCode = jsonObject.getIntValue("statusCode");
        String message = jsonObject.getString("message");
        if(statusCode == StatusCode.SUCCESS){//请求成功
            // On success the payload is a JSON array encoded as a string inside message, so it is
            // parsed a second time rather than read as a nested array.
            JSONArray result = JSONObject.parseArray(message);
            dealwithSuccess(result);
            
        }else{//请求失败
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook; a subclass overrides it to receive the decoded list.
     */
    protected void dealwithSuccess(JSONArray list){
         
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
