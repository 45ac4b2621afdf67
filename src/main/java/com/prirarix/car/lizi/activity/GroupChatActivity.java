/*
 * Shows a group's chat messages with a send box and a group menu, refreshed by a background poll
 * thread while the screen is visible. onCreate reads the login user and the GroupManage extra and
 * wires the buttons. It then builds the menu popup, whose owner check needs that extra. onStart
 * starts a GroupChatPollThread only when a group was passed, and onStop clears the polling flag
 * and interrupts the thread. BACK first closes an open menu.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.GroupReplyAdapter;
import com.prirarix.car.lizi.application.App;
import com.prirarix.clz.model.GroupManage;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends BaseActivity {

	final int refreshInterval = 10000;

	View titleLayout;
	GroupReplyAdapter adapter;
	GroupManage groupManage;
	PopupWindow menuWindow;
	List messages = new ArrayList();
	EditText contentEdit;
	ListView listView;
	private ImageView enlargeImage;
	private TextView titleView;
	int userId;
	/**
	 * Set true just before each poll thread starts and false in onStop next to interrupt(); it is
	 * package-visible, so helpers built with this activity can read it.
	 */
	boolean polling = false;
	private GroupChatPollThread pollThread;

	/**
	 * Built during field initialization on the thread that creates the activity, so its messages
	 * are handled on that thread's Looper.
	 */
	Handler handler = new GroupChatRefreshHandler(this);

	private View.OnClickListener managerClickListener = new GroupChatMenuPopupListener(
			this);

	private View.OnClickListener menuClickListener = new GroupChatMenuItemListener(
			this);

	private View.OnClickListener applyClickListener = new GroupChatSendListener(this);

	/**
	 * Converts a dimension resource to whole pixels for the popup size.
	 */
	private int getDimensionOffset(int id) {
		return getResources().getDimensionPixelOffset(id);
	}

	// Builds the group menu popup; only the group owner gets the extra entries
	private void showMenu() {
		View menuView = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_groupchat_menu, null);
		menuView.findViewById(R.id.group_noticelist).setOnClickListener(
				this.menuClickListener);
		menuView.findViewById(R.id.group_activitylist).setOnClickListener(
				this.menuClickListener);
		menuView.findViewById(R.id.group_information).setOnClickListener(
				this.menuClickListener);
		App app = (App) getApplicationContext();
		// This requires a logged-in user. Without a group, the menu has no owner entries.
		int loginUserId = app.getLoginUser().getFmUserId();
		if (this.groupManage != null && this.groupManage.getGmUserId().intValue() == loginUserId) {
			menuView.findViewById(R.id.group_new_notice_activity)
					.setOnClickListener(this.menuClickListener);
			menuView.findViewById(R.id.invited_into_group).setOnClickListener(
					this.menuClickListener);

			// The owner gets five entries, so the popup is five title-line heights tall; with a
			// 48px line that is 240px. The window is only created here, not shown.
			this.menuWindow = new PopupWindow(menuView,
					getDimensionOffset(R.dimen.popupwindow_width),
					getDimensionOffset(R.dimen.titleline_height) * 5);
		} else {
			menuView.findViewById(R.id.group_new_notice_activity).setVisibility(
					View.GONE);
			menuView.findViewById(R.id.invited_into_group).setVisibility(
					View.GONE);

			// The two owner entries are gone, so the popup is three heights tall, 144px at 48px
			// per line.
			this.menuWindow = new PopupWindow(menuView,
					getDimensionOffset(R.dimen.popupwindow_width),
					getDimensionOffset(R.dimen.titleline_height) * 3);
		}
	}

	/**
	 * Returns true only when it closed a showing menu, which lets onKeyDown consume the BACK
	 * press.
	 */
	public boolean dismissMenu() {
		if ((this.menuWindow != null) && (this.menuWindow.isShowing())) {
			this.menuWindow.dismiss();
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupchat);
		App app = (App) getApplicationContext();
		// getLoginUser() must not return null here.
		this.userId = app.getLoginUser().getFmUserId();

		this.titleLayout = findViewById(R.id.titlelayout);

		this.contentEdit = ((EditText) findViewById(R.id.et_content));
		findViewById(R.id.titlelayout).setOnClickListener(
				new GroupChatClickListener(this));
		findViewById(R.id.manager).setOnClickListener(this.managerClickListener);
		this.enlargeImage = ((ImageView) findViewById(R.id.image_enlarge));

		this.titleView = ((TextView) findViewById(R.id.tpc_title));

		findViewById(R.id.tpc_apply).setOnClickListener(this.applyClickListener);
		this.listView = ((ListView) findViewById(R.id.listView1));
		this.adapter = new GroupReplyAdapter(this, this.messages);
		this.listView.setAdapter(this.adapter);

		Intent intent = getIntent();
		if (intent.getSerializableExtra("GroupManage") != null) {
			this.groupManage = ((GroupManage) intent
					.getSerializableExtra("GroupManage"));
		}

		// Must run after groupManage is read, or the owner check would always fail and the owner
		// entries would be hidden.
		showMenu();

		super.onCreate(savedInstanceState);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first BACK press, not a held-key repeat, closes the menu.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
				&& (dismissMenu())) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onStart() {
		if (this.groupManage != null) {
			this.polling = true;
			// A Thread cannot be started twice, so each onStart makes a new one.
			this.pollThread = new GroupChatPollThread(this);
			this.pollThread.start();
		}

		super.onStart();
	}

	protected void onStop() {
		// Only a thread that is still alive is stopped; without a group none was started.
		if ((this.pollThread != null) && (this.pollThread.isAlive())) {
			this.polling = false;
			this.pollThread.interrupt();
		}
		super.onStop();
	}

}
