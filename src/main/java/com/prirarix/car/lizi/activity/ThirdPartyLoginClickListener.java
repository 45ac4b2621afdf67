package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.LoadingDialogs;
import com.sina.weibo.sdk.a.a.a;

class ThirdPartyLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = LoadingDialogs.create(activity, "");
        switch (v.getId()) {
            case R.id.btn_authorize_sina:
                activity.weiboCallback = new a(activity, LoginActivity.weiboAuth);
                activity.weiboCallback.a(new SinaAuthListener(activity));
                break;

            case R.id.btn_authorize_qq:
                activity.loginWithQq();
                break;

            default:
                break;
        }
    }
}
