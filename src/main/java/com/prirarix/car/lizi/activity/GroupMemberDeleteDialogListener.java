/*
 * Confirms removal of a group member, whichever dialog button it is attached to. A click starts
 * GroupMemberDeleteTask with the member's user id and group id as strings. It also passes the list
 * position so the task can drop that row.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.car.lizi.adapter.ui.mode.GroupUserManage;

class GroupMemberDeleteDialogListener implements DialogInterface.OnClickListener {

    final GroupMembersActivity activity;

    private final GroupUserManage member;
    private final int position;

    GroupMemberDeleteDialogListener(GroupMembersActivity activity, int position, GroupUserManage user) {
        this.activity = activity;
        this.position = position;
        this.member = user;
    }

    public void onClick(DialogInterface dialog, int which) {
        new GroupMemberDeleteTask(activity, position).execute(member.getGUM_USER_ID() + "",
                member.getGUM_GROUP_ID() + "");
    }

}
