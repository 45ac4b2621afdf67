/*
 * Delete button on a topic screen; the topic id is turned into a String with + "" because the
 * task's execute takes string parameters.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

/**
 * Starts SomeoneTopicDeleteTask for this topic.
 */
class TopicDeleteListener implements View.OnClickListener {
	final SomeoneTopicInfoActivity activity;

	TopicDeleteListener(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SomeoneTopicDeleteTask(activity).execute(activity.topic.getUtId() + "");
	}
}
