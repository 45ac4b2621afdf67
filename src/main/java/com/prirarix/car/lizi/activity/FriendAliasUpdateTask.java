/*
 * Sets one friend's alias after the alias request succeeds. On success it writes the new alias
 * into the activity's friends list at the stored position and refreshes the adapter before the
 * parent's success handling runs.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.UpdateFriendAliasAsyTask;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;

class FriendAliasUpdateTask extends UpdateFriendAliasAsyTask {

	final FriendsManagerActivity activity;
	private int position;
	private String alias;

	public FriendAliasUpdateTask(FriendsManagerActivity activity, int position,
			String alias) {
		super(activity);
		this.activity = activity;
		this.position = position;
		this.alias = alias;
	}

	@Override
	protected void dealwithSuccess() {
		activity.friends.get(position).setFmAlias(alias);
		activity.adapter.notifyDataSetChanged();
		super.dealwithSuccess();
	}

}
