/*
 * Replaces the notice screen's items with the loaded group activity list and refreshes its
 * adapter. Clearing first keeps a repeated load from stacking onto the previous one.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetGroupActivityListByGroupIdAsyTask;

import java.util.List;

class GroupActivityListLoadTask extends GetGroupActivityListByGroupIdAsyTask {

	final GroupNoticeListActivity activity;

	public GroupActivityListLoadTask(GroupNoticeListActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void dealwithSuccess(List results) {
		activity.items.clear();
		activity.items.addAll(results);
		activity.adapter.notifyDataSetChanged();
		super.dealwithSuccess(results);
	}

}
