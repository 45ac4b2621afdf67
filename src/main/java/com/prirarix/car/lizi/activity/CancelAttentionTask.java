/*
 * After a successful unfollow, sets the button label back to "关注" and followState to 0, so
 * FollowClickListener's next click sends a follow request.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.CancelAttentionAsycTask;

class CancelAttentionTask extends CancelAttentionAsycTask {
	final FriendInfoManagerActivity activity;

	public CancelAttentionTask(FriendInfoManagerActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		activity.postButton.setText("关注");
		activity.followState = 0;
		super.dealwithSuccess();
	}

}
