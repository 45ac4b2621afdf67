/*
 * Drives paging for the user's topic list. Pulling down reloads page 0, and pulling up requests
 * the next page. Both first stamp the last-updated label with the current date and time,
 * abbreviated, in the device locale.
 */
package com.prirarix.car.lizi.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TopicRefreshListener implements OnRefreshListener2<ListView> {
	final TopiclistSomeBodyActivity outerActivity;
	TopicRefreshListener(TopiclistSomeBodyActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils
				.formatDateTime(
						outerActivity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
		// 更新数据
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
		// Resetting pageIndex to 0 before the task runs is what makes UserTopicListTask clear
		// topics before adding the first page.
		outerActivity.pageIndex=0;
		new UserTopicListTask(outerActivity, false).execute(outerActivity.pageIndex,outerActivity.userTopicId);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils
				.formatDateTime(
						outerActivity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
				label);
		// pageIndex is advanced before the request is made. For example, after pages 0 and 1 have
		// loaded, the next pull-up asks for page 2 and its topics are appended.
		outerActivity.pageIndex++;
		new UserTopicListTask(outerActivity, false)
				.execute(outerActivity.pageIndex,outerActivity.userTopicId);
	}
}
