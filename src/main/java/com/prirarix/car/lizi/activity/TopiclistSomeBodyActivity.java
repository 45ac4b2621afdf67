/*
 * Lists a user's topics, handed over by GetUserTopicListTask through the Intent. who sets the
 * title, listUserTopic fills topics, and userTopicId names the user for later reloads.
 * Pull-to-refresh goes to TopicRefreshListener and item clicks go to TopicItemClickListener, both
 * built with this activity.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.TopicAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.ArrayList;
import java.util.List;

public class TopiclistSomeBodyActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	TopicAdapter topicAdapter;


	/**
	 * 分页，设置从第几页开始读取
	 * */
	int pageIndex = 0;

	/**
	 * topics is the list the adapter shows. It starts with the passed-in topics, and the adapter
	 * is given this same list instance.
	 */
	List topics = new ArrayList();

	private View.OnClickListener itemClickListener=new TopicItemClickListener(this);

	private void initListView() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.fragment_listview);
		refreshListView.setOnRefreshListener(new TopicRefreshListener(this));
		// Toggles the mode: a list already in BOTH becomes PULL_FROM_START, and any other mode
		// becomes BOTH.
		refreshListView.setMode(refreshListView.getMode() == Mode.BOTH ? Mode.PULL_FROM_START
				: Mode.BOTH);
		listView = refreshListView.getRefreshableView();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回成功时从第一页重新加载
				if (resultCode == RESULT_OK) {
					pageIndex = 0;
					new UserTopicListTask(this, true).execute(
							pageIndex, userTopicId);
				}
				super.onActivityResult(requestCode, resultCode, data);
	}
	String userTopicId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_topicsomebody);

			TextView titleView = (TextView) findViewById(R.id.main_title_tv);
			findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));	
			Intent intent = getIntent();
			if (intent != null) {
				String username = intent.getStringExtra("who");
				// A missing who extra shows "null相册".
				titleView.setText(username + "相册");

				@SuppressWarnings("unchecked")
				ArrayList<UserTopicVo> userTopics = (ArrayList<UserTopicVo>) intent
						.getSerializableExtra("listUserTopic");
				userTopicId = intent.getStringExtra("userTopicId");
				// A missing listUserTopic extra makes addAll throw, so callers must always send
				// it.
				topics.addAll(userTopics);
				initListView();

				topicAdapter = new TopicAdapter(this,topics,itemClickListener);
				listView.setAdapter(topicAdapter);
			}
			
	}

}
