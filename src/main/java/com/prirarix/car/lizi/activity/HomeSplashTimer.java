/*
 * Counts down the splash screen. When time runs out it opens MainActivity, applies the
 * alpha_in/alpha_out transition where supported, and finishes HomeActivity so it leaves the back
 * stack.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

import com.prirarix.car.lizi.R;

class HomeSplashTimer extends CountDownTimer {

    final HomeActivity activity;

    HomeSplashTimer(HomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        // Build.VERSION.SDK is the API level as a string. It is parsed and compared with ECLAIR,
        // API level 5, before overridePendingTransition is called.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }
        activity.finish();
    }

    /**
     * Ticks do no work, so countDownInterval has no visible effect; only onFinish matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

}
