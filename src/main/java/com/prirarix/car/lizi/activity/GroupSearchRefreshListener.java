/*
 * Drives paging of the user-name search list from pull gestures. Both directions set the current
 * date and time as the last-updated label. They then start GroupSearchUserNameTask with the
 * activity's page counter and the current search text.
 */
package com.prirarix.car.lizi.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class GroupSearchRefreshListener implements OnRefreshListener2<ListView> {

	final GroupSearchActivity activity;

	GroupSearchRefreshListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Resetting to 0 also makes the task's constructor clear userResults, so a pull-down
		// starts a fresh list.
		activity.page = 0;
		new GroupSearchUserNameTask(activity, false, activity.page).execute(
				activity.page, activity.searchEdit.getText().toString());
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The page advances before the request, so new results are appended. After one pull-down
		// and two pull-ups, page is 2.
		activity.page++;
		new GroupSearchUserNameTask(activity, false, activity.page).execute(
				activity.page, activity.searchEdit.getText().toString());
	}

}
