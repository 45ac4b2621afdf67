/*
 * Loads users found by name one page at a time. Page 0 clears userResults and followFlags first,
 * each success appends that page's users and follow flags, and completion tells the
 * pull-to-refresh list that the refresh is done.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.QueryUserByNameAsyncTask;
import com.prirarix.car.lizi.jsonoverhttp.mode.SearchByName;

class QueryUserByNameTask extends QueryUserByNameAsyncTask {
    final HomeSearchActivity activity;
    private int page;

    public QueryUserByNameTask(HomeSearchActivity activity, boolean order, int page) {
        super(activity, order);
        this.activity = activity;
        this.page = page;
        // The first page starts a new search, so earlier results are dropped.
        if (page == 0) {
            activity.userResults.clear();
            activity.followFlags.clear();
            activity.userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void dealwithSuccess(SearchByName searchByName) {
        activity.userResults.addAll(searchByName.getList_UserManage());
        // Users and follow flags are appended in the same step, so they stay paired by index as
        // long as the server returns lists of equal length.
        activity.followFlags.addAll(searchByName.getList_isFriend());
        activity.userAdapter.notifyDataSetChanged();
        super.dealwithSuccess(searchByName);
    }

    @Override
    protected void onPostExecute(String result) {
        activity.pullRefreshList.onRefreshComplete();
        super.onPostExecute(result);
    }
}
