/*
 * Lists a group's members, loaded by GroupMembersLoadTask for the group in the GroupManage extra,
 * and asks for confirmation before a member is kicked out. The adapter is told whether the login
 * user owns the group and is given that user's id. Without the extra, no load runs and no adapter
 * is set.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.GroupUserAdapter;
import com.prirarix.car.lizi.adapter.ui.mode.GroupUserManage;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.clz.model.GroupManage;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersActivity extends BaseActivity {
	GroupUserAdapter adapter;
	List members = new ArrayList();
	private GroupManage groupManage;
	private int userId;

	private View.OnClickListener memberRowClickListener = new GroupMembersClickListener(
			this);

	/**
	 * position must index members; the kick button gets GroupMemberDeleteDialogListener with the
	 * position and the member.
	 */
	void confirmRemoveMember(int position) {
		GroupUserManage user = (GroupUserManage) this.members.get(position);

		new AlertDialog.Builder(this).setMessage("把'" + user.getUm_username() + "'踢出群")
				.setNegativeButton("取消", new GroupMembersDialogListener(this))
				.setPositiveButton("踢出",
						new GroupMemberDeleteDialogListener(this, position,
								user)).show();
	}

	private boolean isOwner() {
		// Needs groupManage to be set; onCreate calls this only after reading the extra.
		return this.userId == this.groupManage.getGmUserId().intValue();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_topicsomebody);
		App app = (App) getApplicationContext();
		this.userId = app.getLoginUser().getFmUserId();
		findViewById(R.id.back_layout).setOnClickListener(
				new BackClickListener(this));

		((TextView) findViewById(R.id.main_title_tv)).setText("车友会成员");

		ListView listView = (ListView) findViewById(R.id.fragment_listview);
		Intent data = getIntent();
		if (data.getSerializableExtra("GroupManage") != null) {
			this.groupManage = ((GroupManage) data
					.getSerializableExtra("GroupManage"));

			// The group id goes as a single string argument; the task starts before the adapter is
			// attached.
			new GroupMembersLoadTask(this).execute(new String[] { ""
					+ this.groupManage.getGmId() });
			this.adapter = new GroupUserAdapter(this, this.members,
					this.memberRowClickListener, isOwner(), this.userId);
			listView.setAdapter(this.adapter);
		}
		super.onCreate(savedInstanceState);
	}

}
