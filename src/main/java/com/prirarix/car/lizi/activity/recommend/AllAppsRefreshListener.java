/*
 * Handles the pull gestures of AllAppsFragment, with the progress flag off for both directions and
 * the activity's filterIndex passed each time. A pull down stamps the current date and time as the
 * last-updated label and reloads from page zero. A pull up asks for the next page.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class AllAppsRefreshListener implements OnRefreshListener2<GridView> {
	final AllAppsFragment fragment;
	
	AllAppsRefreshListener(AllAppsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity(), System
        .currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// currentPage is reset before the request is sent. A pull up made before this reload
		// finishes therefore asks for page 1.
		fragment.currentPage = 0;
		new AllAppsLoadTask(fragment,false).execute(fragment.currentPage,fragment.mainActivity.filterIndex);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Asks for the page after the last one loaded; the task appends it and advances the counter
		// only when it has items.
		new AllAppsLoadTask(fragment,false).execute(fragment.currentPage + 1,fragment.mainActivity.filterIndex);
	}
	
}
