package com.prirarix.car.lizi.activity;

import android.view.View;

class TopicListClickListener implements View.OnClickListener {
	final FriendInfoManagerActivity activity;

	TopicListClickListener(FriendInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Requests page 0 of the target user's topics, and does nothing until targetUserId is set.
		if (activity.targetUserId != null) {
			(new GetUserTopicListTask(activity))
					.execute(Integer.valueOf(0),
							activity.targetUserId);
		}
	}


}
