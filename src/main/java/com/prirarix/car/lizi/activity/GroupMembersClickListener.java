/*
 * Handles the per-row button in the member list. For the invite_group id it reads the row position
 * from the view's tag and asks the activity to confirm removing that member.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.R;

class GroupMembersClickListener implements OnClickListener {

	final GroupMembersActivity activity;

	GroupMembersClickListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.invite_group: {
		    // A null tag would throw when unboxed to int.
		    int position = (Integer) view.getTag();
		    activity.confirmRemoveMember(position);
			break;
		}
		default:
			break;
		}
	}

}
