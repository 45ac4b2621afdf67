/*
 * Handles the Weibo authorization result. A valid token is kept in weiboAccessToken, saved through
 * AccessTokenStore, and passed with the tag "sina" to a new SinaSignOnTask. An invalid token shows
 * a long toast, a cancel dismisses the loading dialog, and an SDK exception is shown as a toast.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prirarix.car.lizi.weibo.AccessTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener implements WeiboAuthListener {
    final LoginActivity activity;

    SinaAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        activity.weiboAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.weiboAccessToken.isSessionValid()) {
            AccessTokenStore.saveToken(activity, activity.weiboAccessToken);
            (new SinaSignOnTask(activity)).execute(new String[]{activity.weiboAccessToken.getToken(), "sina"});
        } else {
            String code = values.getString("code");
            String message = "weibosdk_demo_toast_auth_failed";
            // For example, code "123" adds a second line "Obtained the code: 123", while a missing
            // or empty code leaves the message unchanged.
            if (!TextUtils.isEmpty(code))
                message = message + "\nObtained the code: " + code;
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCancel() {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
