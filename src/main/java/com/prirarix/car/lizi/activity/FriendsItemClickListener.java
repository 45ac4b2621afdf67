/*
 * Routes clicks from a friend row by view id. The delete and alias buttons open
 * FriendsManagerActivity's dialogs, and the summary area opens FriendInfoManagerActivity for that
 * friend.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class FriendsItemClickListener implements View.OnClickListener {
	final FriendsManagerActivity activity;

	FriendsItemClickListener(FriendsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each handled view must carry its row index as an Integer tag, and a null tag fails on
		// unboxing. Clicks on any other id are ignored.
		int id = v.getId();
		switch (id) {
		case R.id.add_carmanager:
			int deleteIndex = ((Integer) v.getTag()).intValue();
			activity.showDeleteDialog(deleteIndex);
			break;
		case R.id.change_alias:
			int index = ((Integer) v.getTag()).intValue();
			activity.showRemarkDialog(index);
			break;
		case R.id.summary_msg:
			int position = ((Integer) v.getTag()).intValue();
			FriendInfo friendInfo = activity.friends.get(position);
			Intent intent = new Intent(activity, FriendInfoManagerActivity.class);
			intent.putExtra("fmUserId", String.valueOf(friendInfo.getFmFriendId()));
			activity.startActivity(intent);
			break;
		}
	}
}
