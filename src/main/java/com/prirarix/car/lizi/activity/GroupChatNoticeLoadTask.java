package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupNoticeByNoticeIdAsyTask;

import java.util.List;

class GroupChatNoticeLoadTask extends GetGroupNoticeByNoticeIdAsyTask {

	final GroupChatActivity activity;

	public GroupChatNoticeLoadTask(GroupChatActivity activity, boolean flag) {
		super(activity, flag);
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
