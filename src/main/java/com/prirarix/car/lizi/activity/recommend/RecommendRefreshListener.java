package com.prirarix.car.lizi.activity.recommend;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Handles both pull directions by starting a RecommendLoadTask for the page held in
 * fragment.currentPage.
 */
class RecommendRefreshListener implements m {
    final WonderfulFragment fragment;

    RecommendRefreshListener(WonderfulFragment wonderfulFragment) {
        this.fragment = wonderfulFragment;
    }

    // Pull down: reload from the first page
    @Override
    public void a(e refreshView) {
        String label = DateUtils.formatDateTime(this.fragment.getActivity(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting to 0 matters because RecommendLoadTask clears the item list only while
        // currentPage is 0.
        this.fragment.currentPage = 0;
        new RecommendLoadTask(this.fragment, false).execute(new Integer[]{Integer.valueOf(this.fragment.currentPage)});
    }

    // Pull up: load the next page
    @Override
    public void b(e refreshView) {
        // The counter moves forward before the request is sent, so the task sees the new page
        // number.
        this.fragment.currentPage++;
        new RecommendLoadTask(this.fragment, false).execute(new Integer[]{Integer.valueOf(this.fragment.currentPage)});
    }
}
