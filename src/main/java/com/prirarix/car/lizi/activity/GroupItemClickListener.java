package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UserExitFromGroupAsyTask;
import com.prirarix.clz.model.GroupManage;

import java.io.Serializable;

class GroupItemClickListener implements View.OnClickListener {
	final CarManagerGroupActivity outerActivity;

	GroupItemClickListener(CarManagerGroupActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both buttons carry the row position as an Integer tag that indexes groups.
		switch (v.getId()) {
		case R.id.summary_msg:
			int position = (Integer) v.getTag();
			Intent chatIntent = new Intent(outerActivity, GroupChatActivity.class);
			chatIntent.putExtra("GroupManage", (Serializable) outerActivity.groups.get(position));
			outerActivity.startActivity(chatIntent);
			break;
		case R.id.add_carmanager:
			// 退出当前群
			int exitPosition = (Integer) v.getTag();
			GroupManage exitGroup = (GroupManage) outerActivity.groups.get(exitPosition);
			// Only the group id is sent, as a string; groups is not changed here.
			new UserExitFromGroupAsyTask(outerActivity).execute("" + exitGroup.getGmId());
			break;
		default:
			break;
		}
	}
}
