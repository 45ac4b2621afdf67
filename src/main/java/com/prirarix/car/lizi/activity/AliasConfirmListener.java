/*
 * Handles a click in the alias dialog by sending the friend's id and the typed alias to
 * FriendAliasUpdateTask, which is also given the friend's row position.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class AliasConfirmListener implements DialogInterface.OnClickListener {
	final FriendsManagerActivity activity;
	private final int position;
	private final EditText aliasInput;
	private final FriendInfo friendInfo;

	AliasConfirmListener(FriendsManagerActivity activity,
			int position, EditText aliasInput, FriendInfo friendInfo) {
		this.activity = activity;
		this.position = position;
		this.aliasInput = aliasInput;
		this.friendInfo = friendInfo;
	}

	/**
	 * The alias is read when the button is clicked, not when the dialog was built, so the task
	 * gets whatever is in the field at that moment.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		(new FriendAliasUpdateTask(activity, position, aliasInput
				.getText().toString())).execute(
				String.valueOf(friendInfo.getFmFriendId()),
				aliasInput.getText().toString());
	}

}
