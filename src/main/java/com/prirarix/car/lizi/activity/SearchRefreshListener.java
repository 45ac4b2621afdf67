/*
 * Drives paged user search from the pull-to-refresh list: pulling down restarts at page 0 and
 * pulling up loads the next page. Both stamp the current date and time as the last-updated label
 * and start QueryUserByNameTask with the page and the current search text.
 */
package com.prirarix.car.lizi.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchRefreshListener implements OnRefreshListener2<ListView> {
    final HomeSearchActivity activity;

    SearchRefreshListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Page 0 makes QueryUserByNameTask clear the earlier results before the new first page
        // arrives.
        activity.page = 0;
        new QueryUserByNameTask(activity, false, activity.page).execute(Integer.valueOf(activity.page),
                activity.searchEdit.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The page advances before the request, so a pull up from page 0 asks for page 1, and a
        // failed request still leaves the page advanced.
        activity.page = activity.page + 1;
        new QueryUserByNameTask(activity, false, activity.page).execute(Integer.valueOf(activity.page),
                activity.searchEdit.getText().toString());
    }
}
