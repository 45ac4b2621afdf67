/*
 * Loads one page of user-name search results. A task for page 0 clears the list when it is
 * created, and each success appends the returned users. onPostExecute calls onRefreshComplete on
 * pullRefreshList whatever the result.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.FindFriendByUserNameAsyTask;

import java.util.List;

class GroupSearchUserNameTask extends FindFriendByUserNameAsyTask {

	final GroupSearchActivity activity;

	private int page;

	public GroupSearchUserNameTask(GroupSearchActivity activity,
			boolean fullScreen, int page) {
		super(activity, fullScreen);
		this.activity = activity;
		this.page = page;
		// Clearing happens in the constructor, before execute, so a new search empties the list
		// immediately. Later pages keep what is already shown.
		if (page == 0) {
			activity.userResults.clear();
			activity.userAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void dealwithSuccess(List results) {
		activity.userResults.addAll(results);
		activity.userAdapter.notifyDataSetChanged();
		super.dealwithSuccess(results);
	}

	@Override
	protected void onPostExecute(String result) {
		activity.pullRefreshList.onRefreshComplete();
		super.onPostExecute(result);
	}

}
