package com.prirarix.car.lizi.activity;

import android.view.View;

class FollowClickListener implements android.view.View.OnClickListener {
	final FriendInfoManagerActivity activity;

	FollowClickListener(FriendInfoManagerActivity friendinfomanageractivity) {
		super();
		activity = friendinfomanageractivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loginUser != null) {
			// checkedIndex 1 means already following, so a click cancels, and 0 means a click
			// follows. Any other value, or no logged-in user, does nothing.
			if (activity.checkedIndex == 1) {
				(new CancelAttentionTask(activity)).execute((new StringBuilder(
						String.valueOf(activity.targetUserId))).toString());
			} else if (activity.checkedIndex == 0) {
				(new FriendInfoAttentionTask(activity)).execute((new StringBuilder(
						String.valueOf(activity.targetUserId))).toString());
			}
		}
	}


}
