package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class FriendsItemClickListener implements android.view.View.OnClickListener {
	final FriendsManagerActivity activity;

	FriendsItemClickListener(FriendsManagerActivity friendsmanageractivity) {
		super();
		activity = friendsmanageractivity;
	}

	@Override
	public void onClick(View v) {
		// Every handled view carries its row position as an Integer tag. Clicks from any other id
		// are ignored.
		int id = v.getId();
		switch (id) {
		case R.id.add_carmanager:
			final int index_del = ((Integer) v.getTag()).intValue();
			activity.showDeleteDialog(index_del);
			break;
		case R.id.change_alias:
			int index = ((Integer) v.getTag()).intValue();
			activity.showRemarkDialog(index);
			break;
		case R.id.summary_msg:
			int position = ((Integer) v.getTag()).intValue();
			FriendInfo friendInfo1 = (FriendInfo) activity.friends.get(position);
			Intent in = new Intent(activity, com.prirarix.car.lizi.activity.FriendInfoManagerActivity.class);
			// The friend id is passed on as a string under "fmUserId".
			in.putExtra("fmUserId",
					(new StringBuilder(String.valueOf(friendInfo1
							.getFmFriendId()))).toString());
			activity.startActivity(in);
			break;
		}
	}
}
