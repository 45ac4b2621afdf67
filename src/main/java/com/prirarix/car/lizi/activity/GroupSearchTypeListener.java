/*
 * Switches the group search between user-name and phone modes. The checked radio button sets the
 * search box hint and tells the activity which result list to show.
 */
package com.prirarix.car.lizi.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.prirarix.car.lizi.R;

class GroupSearchTypeListener implements OnCheckedChangeListener {

	final GroupSearchActivity activity;

	GroupSearchTypeListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than these two buttons leave the hint and the shown list unchanged.
		if (checkedId == R.id.radio_username) {
			activity.searchEdit.setHint("搜索用户名");
			activity.showUserList();
		} else if (checkedId == R.id.radio_phonenumber) {
			activity.searchEdit.setHint("搜索用户手机号");
			activity.showPhoneList();
		}
	}

}
