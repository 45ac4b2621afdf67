/*
 * Starts a third-party login: every click first creates a loading dialog in activity.dialog. The
 * Sina button then begins Weibo SSO authorization reporting to SinaAuthListener, and the QQ button
 * calls loginWithQq.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.LoadingDialogs;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

class ThirdPartyLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cancel handlers of the authorization listeners dismiss this dialog.
        activity.dialog = LoadingDialogs.create(activity, "");
        switch (v.getId()) {
            case R.id.btn_authorize_sina:
                activity.ssoHandler = new SsoHandler(activity, LoginActivity.weiboAuth);
                activity.ssoHandler.authorize(new SinaAuthListener(activity));
                break;

            case R.id.btn_authorize_qq:
                activity.loginWithQq();
                break;

            default:
                break;
        }
    }
}
