package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prirarix.car.lizi.weibo.AccessTokenStore;

class SinaAuthListener implements com.sina.weibo.sdk.a.d {
    final LoginActivity activity;

    SinaAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle values) {
        activity.weiboSsoHandler = com.sina.weibo.sdk.a.a_2.a(values);
        if (activity.weiboSsoHandler.a()) {
            AccessTokenStore.saveToken(activity, activity.weiboSsoHandler);
            (new SinaSignOnTask(activity)).execute(new String[]{activity.weiboSsoHandler.c(), "sina"});
        } else {
            String code = values.getString("code");
            String message = "weibosdk_demo_toast_auth_failed";
            if (!TextUtils.isEmpty(code))
                message = message + "\nObtained the code: " + code;
            Toast.makeText(activity, message, 1).show();
        }
    }

    @Override
    public void a() {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c e) {
        Toast.makeText(activity, "Auth exception : " + e.getMessage(), 1).show();
    }
}
