/*
 * Opens ForgetPassActivity from the login screen when the bound view is clicked, with no result
 * expected back.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class ForgetPassClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPassClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgetPassActivity.class));
    }
}
