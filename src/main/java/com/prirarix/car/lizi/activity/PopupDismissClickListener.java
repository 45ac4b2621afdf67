/*
 * On click, closes advDialog if it exists and is showing; a null or hidden dialog makes the click
 * do nothing.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    PopupDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.advDialog != null && activity.advDialog.isShowing())
            activity.advDialog.dismiss();
    }
}
