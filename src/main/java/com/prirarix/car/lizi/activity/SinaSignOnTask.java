/*
 * Completes a Weibo single sign-on: the server result is parsed into a UserLoginVo and set as the
 * app's login user, and the login activity is closed before the base success handling runs.
 */
package com.prirarix.car.lizi.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.jsonoverhttp.asyc.SingleSignOnAsyncTask;
import com.prirarix.car.lizi.util.ServerConfig;
import com.prirarix.clz.vo.UserLoginVo;

class SinaSignOnTask extends SingleSignOnAsyncTask {
    final LoginActivity activity;

    public SinaSignOnTask(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(String result) {
        SharedPreferences sp = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Only when the base URL is the one ServerSwitchClickListener sets for index 0 are the
        // saved account credentials and the stored QQ token and openid blanked.
        if (ServerConfig.baseUrl.equals("http://203.0.113.10/")) {
            sp.edit().putString("username_yunduan", "").commit();
            sp.edit().putString("switchname_yunduan", "").commit();
            sp.edit().putString("password_yunduan", "").commit();
            sp.edit().putString("qq_accesstoken", "").commit();
            sp.edit().putString("qq_openid", "").commit();
        }
        UserLoginVo loginVo = JSON.parseObject(result, UserLoginVo.class);
        ((App) activity.getApplication()).setLoginUser(loginVo);
        System.out.println();
        activity.finish();
        super.dealwithSuccess(result);
    }
}
