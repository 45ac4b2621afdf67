/*
 * Dialog callback that deletes a friend: it sends the friend's id as a string to RemoveFriendTask,
 * which on success drops the row at the stored position from FriendsManagerActivity's list.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class DeleteFriendDialogListener implements DialogInterface.OnClickListener {
	final FriendsManagerActivity activity;
	private final int position;
	private final FriendInfo friendInfo;

	DeleteFriendDialogListener(FriendsManagerActivity activity,
			int position, FriendInfo friendInfo) {
		this.activity = activity;
		this.position = position;
		this.friendInfo = friendInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		(new RemoveFriendTask(activity, position))
				.execute(String.valueOf(friendInfo.getFmFriendId()));
	}

}
