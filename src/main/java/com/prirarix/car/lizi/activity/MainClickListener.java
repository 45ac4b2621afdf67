/*
 * Handles the topic and ad views on the main screen. The manager popup is dismissed first whatever
 * its result, and any other view id does nothing beyond that.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.R;

/**
 * 主界面的按钮点击事件处理
 */
class MainClickListener implements OnClickListener {
	final MainActivity activity;
	
	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissManagerPopup();
		switch (view.getId()) {
		case R.id.topic:
			Intent projectIntent = new Intent(activity, ProjectActivity.class);
			// Request code 4 marks the return from ProjectActivity.
			activity.startActivityForResult(projectIntent, 4);
			break;
		case R.id.adv: //广告
			// Removes any pending advRunnable post from activity.handler before fetching the ad
			// directly, so the queued run does not fire afterwards.
			activity.handler.removeCallbacks(activity.advRunnable);
			new AdImageTask(activity).execute();
			break;
		}

	}
}
