package com.prirarix.car.lizi.activity.recommend;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RightRefreshListener implements OnRefreshListener2<ListView> {
	final RightTopicFragment fragment;
	
	RightRefreshListener(RightTopicFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Label shows when this pull happened, with date and time abbreviated.
		String label = DateUtils.formatDateTime(fragment.getActivity(), System
        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Page 0 makes the load task replace the list instead of appending to it.
		fragment.currentPage = 0;
		
		new RightMonthLoadTask(fragment,false,false).execute(fragment.currentPage);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one loaded; the task appends it and advances the counter
		// only when it has items.
		new RightMonthLoadTask(fragment,false,false).execute(fragment.currentPage + 1);
	}
	
}
