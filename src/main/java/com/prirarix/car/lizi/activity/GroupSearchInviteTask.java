/*
 * Sends an invitation to join the group. On success it removes the invited user's row from the
 * result list chosen by mode, then calls the parent's success handling.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.InviteToJoinGroupAsyTask;

class GroupSearchInviteTask extends InviteToJoinGroupAsyTask {

	final GroupSearchActivity activity;

	// 0: phone search results, otherwise user name search results
	private int mode;
	private int position;

	public GroupSearchInviteTask(GroupSearchActivity activity, int mode,
			int position) {
		super(activity);
		this.activity = activity;
		this.mode = mode;
		this.position = position;
	}

	@Override
	protected void dealwithSuccess() {
		// Any mode other than 0 targets userResults. The listeners pass 0 for phone rows and 1 for
		// user-name rows.
		if (mode == 0) {
			activity.phoneResults.remove(position);
			activity.phoneAdapter.notifyDataSetChanged();
		} else {
			activity.userResults.remove(position);
			activity.userAdapter.notifyDataSetChanged();
		}
		super.dealwithSuccess();
	}

}
