/*
 * Base QQ authorization callback: onComplete casts the response to a JSONObject and passes it to
 * onJsonComplete, which subclasses override. A cancel dismisses the login loading dialog, and
 * errors are ignored.
 */
package com.prirarix.car.lizi.activity;

import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQAuthBaseListener implements IUiListener {
    final LoginActivity activity;

    QQAuthBaseListener(LoginActivity activity) {
        this.activity = activity;
    }

    protected void onJsonComplete(JSONObject obj) {
    }

    @Override
    public void onComplete(Object response) {
        onJsonComplete((JSONObject) response);
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
