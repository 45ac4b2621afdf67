/*
 * Sends a praise for the shown topic through SomeoneTopicPraiseTask, but only when no login is
 * needed and the topic has been loaded; otherwise no praise is sent.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.util.LoginChecker;

class TopicPraiseListener implements View.OnClickListener {

	final SomeoneTopicInfoActivity activity;

	TopicPraiseListener(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!new LoginChecker().needLogin(activity)) {
			if (activity.topic != null) {
				new SomeoneTopicPraiseTask(activity).execute(activity.topic);
			}
		}
	}
}
