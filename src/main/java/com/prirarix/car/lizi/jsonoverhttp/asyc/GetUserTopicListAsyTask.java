/*
 * Fetches a page of topics, which can be narrowed by a relation to the logged-in user.
 * doInBackground reads the page size from the integer resource home_topic_everypage_count and
 * computes the offset from the page index. It then adds a user filter chosen by params[1],
 * followed by the app mode's topic type and category, and sends the serialized AppRequest through
 * the superclass. dealwithResponse decodes message as a JSON array for dealwithSuccess on success
 * and shows it as a toast otherwise.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.car.lizi.jsonoverhttp.AbstractAsyncSender;
import com.prirarix.car.lizi.jsonoverhttp.AppRequest;
import com.prirarix.car.lizi.jsonoverhttp.StatusCode;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.HashMap;
import java.util.Map;

/** 
 * 获取用户说说列表 
 */
public class GetUserTopicListAsyTask extends AbstractAsyncSender {

	private static final String url = "clz/userTopicManage/getUserTopicList.action";
    private Context context;

    public GetUserTopicListAsyTask(Context context,boolean isShow) {
        super(context, ServerConfig.baseUrl + url, isShow);
        this.context = context;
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
        String message = jsonObject.getString("message");
        if(jsonObject.getIntValue("statusCode") == StatusCode.SUCCESS){//请求成功
            dealwithSuccess(JSONObject.parseArray(message));
        }else{//请求失败
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty hook for the decoded array; a subclass overrides it.
     */
    protected void dealwithSuccess(JSONArray list){
         
    }

    @Override
    protected String doInBackground(Object... params) {
        // The page size comes from resources, so changing it there moves both pageStart and
        // maxResult; for example, a size of 10 on page 3 gives pageStart 30.
        int everyPageCount=context.getResources().getInteger(R.integer.home_topic_everypage_count);
        // params[0] is the page index as an Integer, counted from 0.
        int pageStart=(Integer)params[0];
        App app = (App) context.getApplicationContext();
        UserLoginVo userLoginVo = app.getLoginUser();
        
        AppRequest request = new AppRequest();
        Map<String,String> parameterMap = new HashMap<String, String>();

        parameterMap.put("pageStart",pageStart*everyPageCount+"");
        parameterMap.put("maxResult",everyPageCount+"");

        // params[1] must always be an Integer, even when logged out. Types 1, 2 and 3 add the user
        // id plus umCarType, umCity or isFriend. Other types, or no logged-in user, send no user
        // filter.
        int userPropsType=(Integer)params[1];
        if( userLoginVo!=null){
	        switch (userPropsType) {
			case 1:
			    // Each case sends the user id together with exactly one flag set to "1".
			    parameterMap.put("umUserId",userLoginVo.getFmUserId()+"");
			    parameterMap.put("umCarType","1");
				break;
			case 2:
			    parameterMap.put("umUserId",userLoginVo.getFmUserId()+"");
			    parameterMap.put("umCity","1");
			    break;
			case 3:
			    parameterMap.put("umUserId",userLoginVo.getFmUserId()+"");
			    parameterMap.put("isFriend","1");
				break;
	        }
        }
        // Mode 1 adds a fixed utTopicType; utImageType carries the app category whenever app is
        // present.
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

    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
