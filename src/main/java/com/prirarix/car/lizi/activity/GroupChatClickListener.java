/*
 * Back button for the group chat. A tap calls dismissMenu, and the normal back handling runs only
 * when that call returns false.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

import com.prirarix.car.lizi.listener.BackClickListener;

class GroupChatClickListener extends BackClickListener {

	final GroupChatActivity activity;

	public GroupChatClickListener(GroupChatActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.dismissMenu()) {
			super.onClick(v);
		}
	}

}
