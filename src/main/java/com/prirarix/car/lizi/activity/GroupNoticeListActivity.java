/*
 * Shows either the notice list or the activity list of the group passed as the GroupManage extra,
 * using one adapter and one items list. The "type" extra picks the title and the load task.
 * Without the group extra, the title keeps its layout text and nothing loads.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.GroupNoticeAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.clz.model.GroupManage;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeListActivity extends BaseActivity {

	GroupNoticeAdapter adapter;
	/**
	 * Given to the adapter, whichever of the two lists is loaded.
	 */
	List items = new ArrayList();
	private View.OnClickListener itemClickListener = new GroupNoticeListClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupnotie_list);
		findViewById(R.id.titlelayout).setOnClickListener(
				new BackClickListener(this));

		TextView titleView = (TextView) findViewById(R.id.main_title_tv);
		// The new_application view is hidden on this screen.
		findViewById(R.id.new_application).setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.listView1);
		this.adapter = new GroupNoticeAdapter(this, this.items,
				this.itemClickListener);
		listView.setAdapter(this.adapter);
		Intent intent = getIntent();
		if (intent.getSerializableExtra("GroupManage") != null) {
			GroupManage groupManage = (GroupManage) intent
					.getSerializableExtra("GroupManage");
			// type 0 lists notices, anything else lists activities
			int type = intent.getIntExtra("type", 0);
			if (type == 0) {
				titleView.setText("公告列表");
				// Both load tasks get the group id as one string argument.
				new GroupNoticeListLoadTask(this).execute(new String[] { ""
						+ groupManage.getGmId() });
			} else {
				titleView.setText("活动列表");
				new GroupActivityListLoadTask(this).execute(new String[] { ""
						+ groupManage.getGmId() });
			}
		}
		super.onCreate(savedInstanceState);
	}

}
