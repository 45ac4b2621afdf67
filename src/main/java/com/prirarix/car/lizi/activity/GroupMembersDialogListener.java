/*
 * Dialog click listener for the members screen. Its onClick ignores the dialog and the button and
 * performs no action.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

class GroupMembersDialogListener implements DialogInterface.OnClickListener {

	final GroupMembersActivity activity;

	GroupMembersDialogListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
