/*
 * When the follow request succeeds, relabels FriendInfoManagerActivity's post button with the
 * unfollow text and updates its followState, then runs AttentionAsycTask's own success handling.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.AttentionAsycTask;

class FriendInfoAttentionTask extends AttentionAsycTask {
	final FriendInfoManagerActivity activity;

	public FriendInfoAttentionTask(FriendInfoManagerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		activity.postButton.setText("不关注");
		// Set to 1 so that the next click on the button cancels the follow.
		activity.followState = 1;
		super.dealwithSuccess();
	}

}
