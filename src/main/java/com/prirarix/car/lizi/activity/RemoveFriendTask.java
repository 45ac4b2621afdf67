/*
 * Uses the unfollow request of CancelAttentionAsycTask to drop a friend. On success it removes the
 * row at the index given at construction and refreshes the adapter.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.CancelAttentionAsycTask;

class RemoveFriendTask extends CancelAttentionAsycTask {
	private int position;
	final FriendsManagerActivity activity;

	public RemoveFriendTask(FriendsManagerActivity activity, int position) {
		super(activity);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected void dealwithSuccess() {
		activity.friends.remove(position);
		activity.adapter.notifyDataSetChanged();
		super.dealwithSuccess();
	}

}
