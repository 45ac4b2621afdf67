/*
 * Switches the home search between user name, phone number and group modes. The checked radio
 * button decides the search box hint and which result list the activity shows.
 */
package com.prirarix.car.lizi.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.prirarix.car.lizi.R;

class HomeSearchTypeListener implements OnCheckedChangeListener {

	final HomeSearchActivity activity;

	HomeSearchTypeListener(HomeSearchActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_username) {
			activity.searchEdit.setHint("搜索用户名");
			activity.showUserList();
		} else if (checkedId == R.id.radio_phonenumber) {
			activity.searchEdit.setHint("搜索用户手机号");
			activity.showPhoneList();
		} else {
			activity.showGroupList();
			activity.searchEdit.setHint("搜索车友会");
		}
	}

}
