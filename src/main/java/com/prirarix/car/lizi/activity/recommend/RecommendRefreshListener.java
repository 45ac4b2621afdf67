package com.prirarix.car.lizi.activity.recommend;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

/**
 * Handles both pull directions by starting a RecommendLoadTask for page 0 or for the page after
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
        // Page 0 makes RecommendLoadTask replace the item list; the next pull up asks for page 1.
        this.fragment.currentPage = 0;
        new RecommendLoadTask(this.fragment, false).execute(new Integer[]{Integer.valueOf(this.fragment.currentPage)});
    }

    // Pull up: load the next page
    @Override
    public void b(e refreshView) {
        // The task moves the counter forward only when the page has items.
        new RecommendLoadTask(this.fragment, false).execute(new Integer[]{Integer.valueOf(this.fragment.currentPage + 1)});
    }
}
