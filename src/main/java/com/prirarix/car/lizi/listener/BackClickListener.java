/*
 * A click listener that ends the activity it was built with, holding a reference to that activity
 * for as long as the listener lives.
 */
package com.prirarix.car.lizi.listener;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a screen: a click closes the activity. Subclasses that ask first call
 * super.onClick(v) when nothing needs asking.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
