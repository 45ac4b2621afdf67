/*
 * Replaces the members list with the users loaded for the group and refreshes the adapter.
 * Clearing first keeps a repeated load from stacking onto the previous one.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetAllGroupUsersAsyTask;

import java.util.List;

class GroupMembersLoadTask extends GetAllGroupUsersAsyTask {

    final GroupMembersActivity activity;

    public GroupMembersLoadTask(GroupMembersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void dealwithSuccess(List users) {
        activity.members.clear();
        activity.members.addAll(users);
        activity.adapter.notifyDataSetChanged();
        super.dealwithSuccess(users);
    }

}
