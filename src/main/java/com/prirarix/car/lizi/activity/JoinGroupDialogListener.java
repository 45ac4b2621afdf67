/*
 * Confirms a join request from the group search results. When a dialog button is pressed, it takes
 * the group at the stored position and starts JoinGroupTask with that group's id as a string and
 * the text typed into the dialog's input field.
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.prirarix.clz.model.GroupManage;

class JoinGroupDialogListener implements android.content.DialogInterface.OnClickListener {
    final HomeSearchActivity activity;
    private final int position;
    private final EditText input;

    JoinGroupDialogListener(HomeSearchActivity activity, int position, EditText input) {
        this.activity = activity;
        this.position = position;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GroupManage groupManage = (GroupManage) activity.groupResults.get(position);
        new JoinGroupTask(activity, position).execute("" + groupManage.getGmId(), input.getText().toString());
    }
}
