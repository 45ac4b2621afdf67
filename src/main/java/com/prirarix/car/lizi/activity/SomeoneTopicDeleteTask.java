/*
 * Runs after a topic is deleted. It sets RESULT_OK only when the screen was opened in ACTIVITY
 * mode, broadcasts the change and closes the topic screen.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;

import com.prirarix.car.lizi.jsonoverhttp.asyc.DelUserTopicAsyTask;

class SomeoneTopicDeleteTask extends DelUserTopicAsyTask {
	final SomeoneTopicInfoActivity outerActivity;
	public SomeoneTopicDeleteTask(SomeoneTopicInfoActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess() {
		// In any other mode no result is set, so the caller gets the default cancelled result.
		if (outerActivity.activityState.equals(ActivityMode.ACTIVITY)) {
			Intent intent = new Intent(outerActivity, TopiclistSomeBodyActivity.class);
			outerActivity.setResult(Activity.RESULT_OK, intent);
		}
		// The broadcast is sent in both modes, before the screen finishes.
		outerActivity.sendBroadcast(new Intent("cn.prirarix.broadcastreceiverregister.SENDBROADCAST"));
		outerActivity.finish();
		super.dealwithSuccess();
	}
}
