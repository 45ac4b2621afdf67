/*
 * Shows the home layout and starts a HomeSplashTimer built with 2000 and 1000; onDestroy cancels
 * it so the countdown stops if the activity is destroyed first.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.prirarix.car.lizi.R;

public class HomeActivity extends Activity {
	private CountDownTimer splashTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);
		this.splashTimer = new HomeSplashTimer(this, 2000, 1000);
		this.splashTimer.start();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		this.splashTimer.cancel();
		super.onDestroy();
	}
}
