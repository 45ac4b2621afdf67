/*
 * Removes the member row at the stored position once the deletion request succeeds, then refreshes
 * the adapter.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GroupOwnerDelUserAsyTask;

class GroupMemberDeleteTask extends GroupOwnerDelUserAsyTask {

    final GroupMembersActivity activity;

    private int position;

    public GroupMemberDeleteTask(GroupMembersActivity activity, int position) {
        super(activity);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void dealwithSuccess() {
        // The stored position must still point at the same member, so the members list must not be
        // reloaded or reordered while the request runs.
        activity.members.remove(position);
        activity.adapter.notifyDataSetChanged();
        super.dealwithSuccess();
    }

}
