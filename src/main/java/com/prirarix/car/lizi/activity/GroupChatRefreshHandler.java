/*
 * Each message it receives, whatever its content, starts a new chat reload for the activity's
 * group id. The id is sent as a string, and showDialog is false.
 */
package com.prirarix.car.lizi.activity;

import android.os.Handler;
import android.os.Message;

class GroupChatRefreshHandler extends Handler {

	final GroupChatActivity activity;

	GroupChatRefreshHandler(GroupChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GroupChatNoticeLoadTask noticeLoadTask = new GroupChatNoticeLoadTask(
				activity, false);
		noticeLoadTask.execute("" + activity.groupManage.getGmId());

	}

}
