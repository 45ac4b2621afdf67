/*
 * Runs after the server accepts a chat message. It builds a local GroupNoticeReply from the edit
 * box text, the current time and the activity's userId, appends it, scrolls to it and empties the
 * box.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.SaveGroupChatAsyTask;
import com.prirarix.clz.model.GroupNoticeReply;

import java.util.Date;

class GroupChatSaveTask extends SaveGroupChatAsyTask {

	final GroupChatActivity activity;

	public GroupChatSaveTask(GroupChatActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess() {
		GroupNoticeReply reply = new GroupNoticeReply();
		// The text is read here before the box is cleared below; reversing these steps would store
		// an empty reply.
		reply.setGnrContent(activity.contentEdit.getText().toString());
		reply.setGnrReplyTime(new Date());
		reply.setGnrUserId(activity.userId);

		activity.messages.add(reply);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(activity.messages.size() - 1);
		activity.contentEdit.setText("");

		super.dealwithSuccess();
	}

}
