/*
 * Searches users by phone number or username, or groups by name, and shows each result set in its
 * own list: phone results in a plain list, username results in a pull-to-refresh list, and groups
 * in a third list. The "type" extra picks which list and radio button start active, with groups as
 * the fallback. The go button and the radio group drive search(), which starts a query task chosen
 * by the checked radio id. User rows carry a follow label, and showRequestDialog builds a
 * join-request dialog for a group row position.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.GroupApplyAdapter;
import com.prirarix.car.lizi.adapter.ui.UserSelectAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.clz.model.UserManage;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

	private ListView phoneListView;
	private ListView userListView;
	private ListView groupListView;
	PullToRefreshListView pullRefreshList;
	ImageView clearButton;
	EditText searchEdit;
	UserSelectAdapter phoneAdapter;
	UserSelectAdapter userAdapter;
	GroupApplyAdapter groupAdapter;
	UserManage userManage;
	RadioGroup searchTypeGroup;
	List<UserManage> phoneResults = new ArrayList<UserManage>();
	List<UserManage> userResults = new ArrayList<UserManage>();
	/**
	 * The follow flags of the username results, one per entry of userResults.
	 */
	List followFlags = new ArrayList();
	List groupResults = new ArrayList();

	/**
	 * Page passed to the username task; it starts at 0.
	 */
	int page = 0;

	private View.OnClickListener phoneClickListener = new HomeSearchFriendClickListener(
			this);

	private View.OnClickListener userClickListener = new HomeSearchUserClickListener(
			this);

	private View.OnClickListener groupClickListener = new HomeSearchItemClickListener(
			this);

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new HomeSearchTypeListener(
			this);

	private View.OnClickListener goClickListener = new HomeSearchButtonListener(
			this);

	/**
	 * Two-line input for the request text; the single button, labelled send, gets
	 * JoinGroupDialogListener with the row position and the input box.
	 */
	void showRequestDialog(int position) {
		EditText requestEdit = new EditText(this);
		requestEdit.setMaxLines(2);
		new AlertDialog.Builder(this)
				.setView(requestEdit)
				.setTitle("请输入申请内容")
				.setNegativeButton("发送",
						new JoinGroupDialogListener(this, position, requestEdit)).show();
	}

	/**
	 * Also wires the clear button and the text watcher. Any type other than USER or PHONE,
	 * including null when the extra is missing, falls to the group list.
	 */
	private void applySearchType(SearchType type) {
		this.clearButton = (ImageView) findViewById(R.id.ib_searchtext_delete);
		this.searchEdit = ((EditText) findViewById(R.id.et_searchtext_search));
		this.clearButton.setOnClickListener(new ClearInputClickListener(this));
		this.searchEdit.addTextChangedListener(new HomeTextWatcher(this));

		System.out.println("home search type " + type);
		if (SearchType.USER.equals(type)) {
			showUserList();
			this.searchTypeGroup.check(R.id.radio_username);
			this.searchEdit.setHint("搜索用户名");
		} else if (SearchType.PHONE.equals(type)) {
			showPhoneList();
			this.searchTypeGroup.check(R.id.radio_phonenumber);
			this.searchEdit.setHint("搜索用户手机号");
		} else {
			showGroupList();
			this.searchTypeGroup.check(R.id.radio_car_friends);
			this.searchEdit.setHint("搜索车友会");
		}
	}

	/**
	 * Flips the layout's mode: BOTH becomes PULL_FROM_START, and any other mode becomes BOTH.
	 * userListView is the inner ListView of the widget.
	 */
	private void initPullRefresh() {

		this.pullRefreshList = ((PullToRefreshListView) findViewById(R.id.lv_user));
		this.pullRefreshList
				.setOnRefreshListener(new SearchRefreshListener(this));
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
		// With nothing checked the id is -1, which matches no case, so no task starts.
		switch (this.searchTypeGroup.getCheckedRadioButtonId()) {
		case R.id.radio_username: {
			// page goes to the constructor and as the first execute argument, with the search text
			// second.
			new QueryUserByNameTask(this, true, page)
					.execute(new Object[] { page,
							this.searchEdit.getText().toString() });
			break;
		}
		case R.id.radio_phonenumber: {
			new QueryUserByPhoneTask(this).execute(new String[] { this.searchEdit
					.getText().toString() });
			break;
		}
		case R.id.radio_car_friends: {
			new QueryGroupsByNameTask(this).execute(new String[] { this.searchEdit
					.getText().toString() });
		}
		default:
		}
	}

	/**
	 * Each show method hides the other two lists; the username list is toggled through its
	 * pull-to-refresh wrapper.
	 */
	void showPhoneList() {
		this.phoneListView.setVisibility(View.VISIBLE);
		this.pullRefreshList.setVisibility(View.GONE);
		this.groupListView.setVisibility(View.GONE);
	}

	void showUserList() {
		System.out.println("mPullRefreshListView  VISIBLE");
		this.phoneListView.setVisibility(View.GONE);
		this.pullRefreshList.setVisibility(View.VISIBLE);
		this.groupListView.setVisibility(View.GONE);
	}

	void showGroupList() {
		this.phoneListView.setVisibility(View.GONE);
		this.pullRefreshList.setVisibility(View.GONE);
		this.groupListView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_search);
		findViewById(R.id.back_layout).setOnClickListener(
				new BackClickListener(this));
		Intent intent = getIntent();
		SearchType type = (SearchType) intent.getSerializableExtra("type");
		this.searchTypeGroup = ((RadioGroup) findViewById(R.id.search_radio_group));
		this.searchTypeGroup.setOnCheckedChangeListener(this.checkedChangeListener);

		findViewById(R.id.go).setOnClickListener(this.goClickListener);
		this.phoneListView = ((ListView) findViewById(R.id.lv_phone));
		// Runs before userListView gets its adapter and before applySearchType, since both need
		// it.
		initPullRefresh();
		// Found before applySearchType, since every show method sets its visibility.
		this.groupListView = ((ListView) findViewById(R.id.lv_group));
		// The phone adapter gets a fresh empty flag list, while the username adapter gets
		// followFlags.
		this.phoneAdapter = new UserSelectAdapter(this, new ArrayList(),
				this.phoneResults, this.phoneClickListener, "关注");
		this.phoneListView.setAdapter(this.phoneAdapter);
		this.userAdapter = new UserSelectAdapter(this, this.followFlags,
				this.userResults, this.userClickListener, "关注");
		this.userListView.setAdapter(this.userAdapter);

		this.groupAdapter = new GroupApplyAdapter(this, this.groupResults,
				this.groupClickListener);
		this.groupListView.setAdapter(this.groupAdapter);

		applySearchType(type);

		super.onCreate(savedInstanceState);
	}

}
