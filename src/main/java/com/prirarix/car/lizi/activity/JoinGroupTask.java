/*
 * Sends a join-group request. On success it removes the group at the position it was created with
 * from HomeSearchActivity's groupResults, then refreshes the adapter before the base class's
 * success handling runs.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.ApplicationToJoinGroupAsyTask;

class JoinGroupTask extends ApplicationToJoinGroupAsyTask {
    final HomeSearchActivity activity;
    private int position;

    public JoinGroupTask(HomeSearchActivity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void dealwithSuccess() {
        activity.groupResults.remove(position);
        activity.groupAdapter.notifyDataSetChanged();
        super.dealwithSuccess();
    }
}
