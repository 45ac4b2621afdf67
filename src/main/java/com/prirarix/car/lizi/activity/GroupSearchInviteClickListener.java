/*
 * Invites a user-name search result into the group. After the login check passes, the row's tag
 * gives the index into userResults. GroupSearchInviteTask then runs in mode 1 with the friend id
 * and group id.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.util.LoginChecker;
import com.prirarix.clz.vo.UserFriendListVo;

class GroupSearchInviteClickListener implements OnClickListener {

	final GroupSearchActivity activity;

	GroupSearchInviteClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		LoginChecker loginChecker = new LoginChecker();
		if (!loginChecker.needLogin(activity)) {
			int position = (Integer) view.getTag();
			UserFriendListVo user = activity.userResults.get(position);
			// Mode 1 makes the task remove this row from userResults on success.
			new GroupSearchInviteTask(activity, 1, position).execute(user
					.getFmFriendId() + "", activity.groupManage.getGmId() + "");
		}
	}

}
