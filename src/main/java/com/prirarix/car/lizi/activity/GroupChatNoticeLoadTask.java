/*
 * Replaces the chat's messages with the replies loaded for the group and refreshes the adapter.
 * The showDialog flag goes to the parent, and the refresh handler passes false.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupNoticeByNoticeIdAsyTask;

import java.util.List;

class GroupChatNoticeLoadTask extends GetGroupNoticeByNoticeIdAsyTask {

	final GroupChatActivity activity;

	public GroupChatNoticeLoadTask(GroupChatActivity activity, boolean showDialog) {
		super(activity, showDialog);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(List results) {
		activity.messages.clear();
		activity.messages.addAll(results);
		activity.adapter.notifyDataSetChanged();
		super.dealwithSuccess(results);
	}

}
