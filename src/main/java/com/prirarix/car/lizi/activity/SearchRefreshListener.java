package com.prirarix.car.lizi.activity;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.m;

class SearchRefreshListener implements m {
    final HomeSearchActivity activity;

    SearchRefreshListener(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.page = 0;
        new QueryUserByNameTask(activity, false, activity.page).execute(Integer.valueOf(activity.page),
                activity.searchEdit.getText().toString());
    }

    @Override
    public void b(e refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.page = activity.page + 1;
        new QueryUserByNameTask(activity, false, activity.page).execute(Integer.valueOf(activity.page),
                activity.searchEdit.getText().toString());
    }
}
