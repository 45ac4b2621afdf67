/*
 * Routes taps on the group chat's popup menu entries. The popup is dismissed first, then the
 * tapped view's id picks the screen to open, passing the activity's groupManage as an extra.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.LoginChecker;

class GroupChatMenuItemListener implements OnClickListener {

	final GroupChatActivity activity;

	GroupChatMenuItemListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 隐藏弹出窗口
		activity.menuWindow.dismiss();
		switch (v.getId()) {
		case R.id.group_noticelist: {
			Intent noticeListIntent = new Intent(activity,
					GroupNoticeListActivity.class);
			// The notice list and the activity list open the same screen and differ only by this
			// type extra, 0 here and 1 in the next case.
			noticeListIntent.putExtra("type", 0);
			// Extra keys are case-sensitive, and the spellings differ per target ("GroupManage",
			// "groupManage", "groupmanage"), so each receiving screen must read exactly the key
			// used here.
			noticeListIntent.putExtra("GroupManage", activity.groupManage);
			activity.startActivity(noticeListIntent);
			break;
		}

		case R.id.group_activitylist: {
			Intent activityListIntent = new Intent(activity,
					GroupNoticeListActivity.class);
			activityListIntent.putExtra("type", 1);
			activityListIntent.putExtra("GroupManage", activity.groupManage);
			activity.startActivity(activityListIntent);
			break;
		}
		case R.id.group_information: {
			Intent groupInfoIntent = new Intent(activity,
					GroupMembersActivity.class);
			groupInfoIntent.putExtra("GroupManage", activity.groupManage);
			activity.startActivity(groupInfoIntent);
			break;
		}

		case R.id.group_new_notice_activity: {
			Intent groupInfoIntent = new Intent(activity,
					CreateGroupNoticeActivity.class);
			groupInfoIntent.putExtra("groupManage", activity.groupManage);
			activity.startActivity(groupInfoIntent);
			break;
		}
		case R.id.invited_into_group:
			// The search screen opens only when needLogin returns false; otherwise this case does
			// nothing more.
			LoginChecker loginChecker = new LoginChecker();
			if (!loginChecker.needLogin(activity)) {
				Intent searchIntent = new Intent(activity,
						GroupSearchActivity.class);
				searchIntent.putExtra("groupmanage", activity.groupManage);
				activity.startActivity(searchIntent);
			}
			break;

		default:
			break;
		}
	}

}
