/*
 * Looks up a user by phone number: creating the task empties phoneResults and refreshes the
 * adapter, and a success adds the found user to phoneResults and shows it.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.QueryUserByPhoneAsyncTask;
import com.prirarix.clz.model.UserManage;

class QueryUserByPhoneTask extends QueryUserByPhoneAsyncTask {
    final HomeSearchActivity activity;

    public QueryUserByPhoneTask(HomeSearchActivity activity) {
        super(activity);
        this.activity = activity;
        activity.phoneResults.clear();
        activity.phoneAdapter.notifyDataSetChanged();
    }

    @Override
    protected void dealwithSuccess(UserManage userManage) {
        activity.phoneResults.add(userManage);
        activity.phoneAdapter.notifyDataSetChanged();
        super.dealwithSuccess(activity.userManage);
    }
}
