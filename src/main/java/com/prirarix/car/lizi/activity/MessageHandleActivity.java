/*
 * Shows a list of relation messages and lets the user answer them. The list fills from two
 * sources: LoadRelationMessagesTask is started on every creation, and messages saved locally
 * through MessageDao are added for the logged-in user. Item clicks go to MessageItemClickListener,
 * and the two dialog methods offer accept and reject, with separate listeners for invitations and
 * for group-join applications.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.MessageAdapter;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.database.MessageDao;
import com.prirarix.clz.vo.RelationMessage;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

public class MessageHandleActivity extends BaseActivity {

	MessageAdapter messageAdapter;
	
	/**
	 * The same list object is handed to the adapter in onCreate.
	 */
	List messages = new ArrayList();
	int selectedIndex;
	
	MessageDao messageDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_groupnotie_list);
		messageDao = new MessageDao(this);
		findViewById(R.id.titlelayout).setOnClickListener(new BackClickListener(this));
		((TextView)findViewById(R.id.main_title_tv)).setText("消息列表");
		
		findViewById(R.id.new_application).setVisibility(View.GONE);
		
		ListView listView = (ListView) findViewById(R.id.listView1);
		messageAdapter = new MessageAdapter(this, messages, itemClickListener);
		listView.setAdapter(messageAdapter);
		
		// Started before the local messages are added, whatever the login state.
		new LoadRelationMessagesTask(this).execute();
		
		UserLoginVo loginUser = ((App)getApplication()).getLoginUser();
		// Without a logged-in user no local messages are read. The user id is turned into a string
		// for the query.
		if (loginUser != null) {
			List localMessages = messageDao.queryByUserId(loginUser.getFmUserId() + "");
			messages.addAll(localMessages);
		}
		
		super.onCreate(savedInstanceState);
	}
	
	private View.OnClickListener itemClickListener = new MessageItemClickListener(this);
	
	/**
	 * Shows the message content, with the reject and accept buttons bound to the invite listeners
	 * for this tag.
	 */
	final void showRequestDialog(String title, RelationMessage tag) {
		new AlertDialog.Builder(this).setTitle(title)
				.setMessage(tag.getMhMessageContent())
				.setNegativeButton("拒绝",
						new RejectInviteListener(this, tag))
				.setPositiveButton("同意",
						new AcceptInviteListener(this, tag)).show();
	}
	
	/**
	 * Same layout as showRequestDialog, but the buttons go to the join-group listeners.
	 */
	final void showApplyDialog(String title, RelationMessage tag) {
		new AlertDialog.Builder(this).setTitle(title)
				.setMessage(tag.getMhMessageContent())
				.setNegativeButton("拒绝",
						new RejectJoinGroupListener(this, tag))
				.setPositiveButton("同意",
						new AcceptJoinGroupListener(this, tag)).show();
	}
}
