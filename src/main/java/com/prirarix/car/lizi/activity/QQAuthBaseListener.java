package com.prirarix.car.lizi.activity;

import org.json.JSONObject;

class QQAuthBaseListener implements com.tencent.tauth.b {
    final LoginActivity activity;

    QQAuthBaseListener(LoginActivity activity) {
        this.activity = activity;
    }

    protected void onJsonComplete(JSONObject obj) {
    }

    @Override
    public void a(Object arg0) {
        onJsonComplete((JSONObject) arg0);
    }

    @Override
    public void a(com.tencent.tauth.d arg0) {
    }

    @Override
    public void a() {
        if (activity.dialog != null && activity.dialog.isShowing())
            activity.dialog.dismiss();
    }
}
