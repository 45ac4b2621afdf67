package com.prirarix.car.lizi.activity;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
	final FriendInfoManagerActivity activity;

	FollowClickListener(FriendInfoManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loginUser != null) {
			// followState 1 means already following, so a click cancels, and 0 means a click
			// follows. Any other value, or no logged-in user, does nothing.
			if (activity.followState == 1) {
				(new CancelAttentionTask(activity)).execute(String.valueOf(activity.targetUserId));
			} else if (activity.followState == 0) {
				(new FriendInfoAttentionTask(activity)).execute(String.valueOf(activity.targetUserId));
			}
		}
	}


}
