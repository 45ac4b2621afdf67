/*
 * Sends the chat text. A tap calls ActivityStatHelper.record on the activity, then starts
 * GroupChatSaveTask with the edit box text and the group id as string parameters, in that order.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.util.ActivityStatHelper;

class GroupChatSendListener implements OnClickListener {

	final GroupChatActivity activity;

	GroupChatSendListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ActivityStatHelper activityStatHelper = new ActivityStatHelper();
		activityStatHelper.record(activity);
		new GroupChatSaveTask(activity).execute(activity.contentEdit.getText()
				.toString(),
				"" + activity.groupManage.getGmId());
	}

}
