/*
 * Runs username login for LoginActivity, passing true to the base task. On success it hands the
 * raw result to saveLoginInfo before the base class's success handling runs.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.UserLoginByUsernameAsyncTask;

class UserLoginByUsernameTask extends UserLoginByUsernameAsyncTask {
    final LoginActivity activity;

    public UserLoginByUsernameTask(LoginActivity activity) {
        super(activity, true);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(String result) {
        activity.saveLoginInfo(result);
        super.dealwithSuccess(result);
    }
}
