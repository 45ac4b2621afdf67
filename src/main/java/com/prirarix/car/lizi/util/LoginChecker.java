/*
 * Reads the logged-in user from the App object, the same field ExitService clears, and redirects
 * to LoginActivity when it is null. The class keeps no state, so any instance gives the same
 * answer.
 */
package com.prirarix.car.lizi.util;

import android.app.Activity;
import android.content.Intent;

import com.prirarix.car.lizi.activity.LoginActivity;
import com.prirarix.car.lizi.application.App;

/**
 * All three checks do the same: with no logged-in user they open the login screen and return
 * true, so the caller skips what needs a login; with a user they return false.
 */
public class LoginChecker {

    public boolean needLogin(Activity activity) {
        if (((App) activity.getApplication()).getLoginUser() == null) {
            // The calling activity is not finished, so backing out of the login screen returns to
            // it.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public boolean check(Activity activity) {
        return needLogin(activity);
    }

    public boolean checkLogin(Activity activity) {
        return needLogin(activity);
    }
}
