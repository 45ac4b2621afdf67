/*
 * Login task for LoginActivity. It gives the raw success reply to saveLoginInfo before
 * LoginAsncTask's own success handling runs, and it passes true to the parent constructor.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.LoginAsncTask;

class PhoneLoginTask extends LoginAsncTask {
    final LoginActivity activity;

    public PhoneLoginTask(LoginActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(String result) {
        activity.saveLoginInfo(result);
        super.dealwithSuccess(result);
    }
}
