/*
 * Toggles loginTypeLabel between two fixed texts on each click: if the account label contains the
 * first text, the label becomes the other text, and otherwise it becomes the first.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class LoginModeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginModeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getAccountLabel().contains("\u624b\u673a\u53f7"))
            activity.loginTypeLabel.setText("\u7528\u6237\u540d:");
        else
            activity.loginTypeLabel.setText("\u624b\u673a\u53f7:");
    }
}
