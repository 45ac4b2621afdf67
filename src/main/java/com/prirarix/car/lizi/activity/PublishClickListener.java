/*
 * Publish button on the main screen. On an allowed click it sets titleText to its own current text
 * and then opens MainActivity's photo dialog.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class PublishClickListener extends GuardedClickListener {
    final MainActivity activity;

    PublishClickListener(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onAllowedClick(View v) {
        activity.titleText.setText(activity.titleText.getText());
        activity.showPhotoDialog();
    }
}
