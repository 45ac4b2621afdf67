package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.LoginAsncTask;

class LoginTask extends LoginAsncTask {
    final LoginActivity activity;

    public LoginTask(LoginActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(String result) {
        activity.saveLoginInfo(result);
        super.dealwithSuccess(result);
    }
}
