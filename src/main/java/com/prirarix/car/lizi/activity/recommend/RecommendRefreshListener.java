package com.prirarix.car.lizi.activity.recommend;

import android.text.format.DateUtils;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * Handles both pull directions by starting a RecommendLoadTask for page 0 or for the page after
 * fragment.currentPage.
 */
class RecommendRefreshListener implements OnRefreshListener2<GridView> {
    final WonderfulFragment fragment;

    RecommendRefreshListener(WonderfulFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        String label = DateUtils.formatDateTime(this.fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Page 0 makes RecommendLoadTask replace the item list; the next pull up asks for page 1.
        this.fragment.currentPage = 0;
        new RecommendLoadTask(this.fragment, false).execute(this.fragment.currentPage);
    }

    // Pull up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The task moves the counter forward only when the page has items.
        new RecommendLoadTask(this.fragment, false).execute(this.fragment.currentPage + 1);
    }
}
