/*
 * Searches users by username or by phone number for the group passed as the "groupmanage" extra,
 * showing each result set in its own list with an invite button. The "type" extra preselects the
 * radio button and the list. The go button and the radio group drive search(), which picks a task
 * by the checked radio id. Username results sit in a pull-to-refresh list and their task is given
 * the page field; phone results sit in a plain list.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.FriendInviteAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.clz.model.GroupManage;
import com.prirarix.clz.vo.UserFriendListVo;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchActivity extends BaseActivity {

	private ListView phoneListView;
	private ListView userListView;
	PullToRefreshListView pullRefreshList;
	ImageView clearButton;
	EditText searchEdit;
	FriendInviteAdapter phoneAdapter;
	FriendInviteAdapter userAdapter;
	GroupManage groupManage;
	private RadioGroup searchTypeGroup;
	List<UserFriendListVo> phoneResults = new ArrayList<UserFriendListVo>();
	List<UserFriendListVo> userResults = new ArrayList<UserFriendListVo>();

	/**
	 * Page passed to the username task; it starts at 0.
	 */
	int page = 0;

	private View.OnClickListener phoneClickListener = new GroupSearchAddClickListener(
			this);

	private View.OnClickListener userClickListener = new GroupSearchInviteClickListener(
			this);

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new GroupSearchTypeListener(
			this);

	private View.OnClickListener goClickListener = new GroupSearchButtonListener(
			this);

	/**
	 * Also wires the clear button and the text watcher. A type other than USER or PHONE, including
	 * null when the extra is missing, checks no radio button, so search() shows the
	 * choose-a-category toast until one is picked.
	 */
	private void applySearchType(SearchType type) {
		this.clearButton = (ImageView) findViewById(R.id.ib_searchtext_delete);
		this.searchEdit = ((EditText) findViewById(R.id.et_searchtext_search));
		this.clearButton.setOnClickListener(new GroupSearchClearListener(this));
		this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		if (SearchType.USER.equals(type)) {
			showUserList();
			this.searchTypeGroup.check(R.id.radio_username);
			this.searchEdit.setHint("搜索用户名");
		} else if (SearchType.PHONE.equals(type)) {
			showPhoneList();
			this.searchTypeGroup.check(R.id.radio_phonenumber);
			this.searchEdit.setHint("搜索用户手机号");
		}
	}

	/**
	 * Flips the mode set in the layout: BOTH becomes PULL_FROM_START, and any other mode becomes
	 * BOTH. userListView is the inner ListView of this widget.
	 */
	private void initPullRefresh() {

		this.pullRefreshList = ((PullToRefreshListView) findViewById(R.id.lv_user));
		this.pullRefreshList
				.setOnRefreshListener(new GroupSearchRefreshListener(this));
		PullToRefreshBase.Mode mode = this.pullRefreshList.getMode();
		if (mode == PullToRefreshBase.Mode.BOTH) {
			this.pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			this.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		}

		this.userListView = ((ListView) this.pullRefreshList
				.getRefreshableView());
	}

	void search() {
		// getCheckedRadioButtonId() returns -1 when nothing is checked, which lands in default.
		switch (this.searchTypeGroup.getCheckedRadioButtonId()) {
		case R.id.radio_username: {
			// page goes both to the constructor and as the first execute argument, with the search
			// text second.
			new GroupSearchUserNameTask(this, true, page)
					.execute(new Object[] { page,
							this.searchEdit.getText().toString() });
			break;
		}
		case R.id.radio_phonenumber: {
			new GroupSearchPhoneTask(this).execute(new String[] { this.searchEdit
					.getText().toString() });
			break;
		}
		default:
			Toast.makeText(this, "请选择查询类别", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Needs phoneListView and userListView to be set, which onCreate does before applySearchType.
	 */
	void showPhoneList() {
		this.phoneListView.setVisibility(View.VISIBLE);
		this.userListView.setVisibility(View.GONE);
	}

	void showUserList() {
		this.phoneListView.setVisibility(View.GONE);
		this.userListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.group_search);
		findViewById(R.id.back_layout).setOnClickListener(
				new BackClickListener(this));
		Intent intent = getIntent();
		SearchType type = (SearchType) intent.getSerializableExtra("type");
		this.searchTypeGroup = ((RadioGroup) findViewById(R.id.search_radio_group));
		this.searchTypeGroup.setOnCheckedChangeListener(this.checkedChangeListener);

		findViewById(R.id.go).setOnClickListener(this.goClickListener);
		this.phoneListView = ((ListView) findViewById(R.id.lv_phone));
		// Both adapters use the invite label; phone results and username results stay in separate
		// lists.
		this.phoneAdapter = new FriendInviteAdapter(this,
				this.phoneResults, this.phoneClickListener, "邀请");
		this.phoneListView.setAdapter(this.phoneAdapter);

		// Must run before userAdapter is attached and before applySearchType, since both use
		// userListView.
		initPullRefresh();

		this.userAdapter = new FriendInviteAdapter(this,
				this.userResults, this.userClickListener, "邀请");
		this.userListView.setAdapter(this.userAdapter);

		applySearchType(type);

		intent = getIntent();
		if (intent.getSerializableExtra("groupmanage") != null) {
			this.groupManage = ((GroupManage) intent
					.getSerializableExtra("groupmanage"));
			if (this.groupManage == null) {
				Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		super.onCreate(savedInstanceState);
	}

}
