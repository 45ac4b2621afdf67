/*
 * Opens RegisterActivity from the login screen for a result with request code 0, so the login
 * activity receives the registration outcome.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 0);
    }
}
