/*
 * Only on ACTION_DOWN does it call dismissManagerPopup, and it consumes the touch only when that
 * call returns false; other actions are never consumed.
 */
package com.prirarix.car.lizi.activity;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && !activity.dismissManagerPopup();
    }
}
