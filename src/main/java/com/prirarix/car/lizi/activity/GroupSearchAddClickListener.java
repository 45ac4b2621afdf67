/*
 * Invites a phone-search result into the group. After the login check passes, the row's tag gives
 * the index into phoneResults. GroupSearchInviteTask then runs in mode 0 with the friend id and
 * group id.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.util.LoginChecker;
import com.prirarix.clz.vo.UserFriendListVo;

class GroupSearchAddClickListener implements OnClickListener {

	final GroupSearchActivity activity;

	GroupSearchAddClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		LoginChecker loginChecker = new LoginChecker();
		if (!loginChecker.needLogin(activity)) {
			int position = (Integer) view.getTag();
			UserFriendListVo user = activity.phoneResults.get(position);
			// Mode 0 makes the task remove this row from phoneResults on success.
			new GroupSearchInviteTask(activity, 0, position).execute(user
					.getFmFriendId() + "", activity.groupManage.getGmId() + "");
		}
	}

}
