/*
 * Shows SomeoneTopicInfoActivity's loaded-content layout whenever it handles a message. The
 * message content is ignored, so any message sent to this handler reveals the layout.
 */
package com.prirarix.car.lizi.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TopicDelayedShowHandler extends Handler {
	final SomeoneTopicInfoActivity activity;

	TopicDelayedShowHandler(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingSuccessLayout.setVisibility(View.VISIBLE);
	}
}
