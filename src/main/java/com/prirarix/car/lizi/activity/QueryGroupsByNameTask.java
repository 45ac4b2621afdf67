/*
 * Searches groups by name for HomeSearchActivity: building the task clears the old group results
 * at once, and a success appends the returned groups and refreshes the adapter.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.QueryGroupsByNameAsyTask;

import java.util.List;

class QueryGroupsByNameTask extends QueryGroupsByNameAsyTask {
    final HomeSearchActivity activity;

    public QueryGroupsByNameTask(HomeSearchActivity activity) {
        super(activity);
        this.activity = activity;
        activity.groupResults.clear();
    }

    @Override
    protected void dealwithSuccess(List list) {
        activity.groupResults.addAll(list);
        activity.groupAdapter.notifyDataSetChanged();
        super.dealwithSuccess(list);
    }
}
