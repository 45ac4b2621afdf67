/*
 * Looks up one user by phone number for the group search. Creating the task empties the phone
 * results at once, and a success replaces them with the single returned user.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.FindFriendByPhoneAsyTask;
import com.prirarix.clz.vo.UserFriendListVo;

class GroupSearchPhoneTask extends FindFriendByPhoneAsyTask {

	final GroupSearchActivity activity;

	public GroupSearchPhoneTask(GroupSearchActivity activity) {
		super(activity);
		this.activity = activity;
		activity.phoneResults.clear();
		activity.phoneAdapter.notifyDataSetChanged();
	}

	@Override
	protected void dealwithSuccess(UserFriendListVo user) {
		activity.phoneResults.clear();
		// The list is cleared again so this path always leaves exactly one row.
		activity.phoneResults.add(user);
		activity.phoneAdapter.notifyDataSetChanged();
		super.dealwithSuccess(user);
	}

}
