/*
 * Shows the signed-in user's friends and lets the user edit a friend's remark, delete a friend, or
 * text an invite to a phone contact. onCreate builds the invite text, wires the buttons, gives the
 * friends list to the adapter and starts FriendsManagerListTask. The two dialog methods look
 * friends up by row position in that same list. A RESULT_OK result is read as a picked contact,
 * whose phone number gets the invite in a prefilled SMS.
 */
package com.prirarix.car.lizi.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.ui.FriendListAdapter;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.jsonoverhttp.mode.FriendInfo;
import com.prirarix.clz.vo.UserLoginVo;

import java.util.ArrayList;
import java.util.List;

public class FriendsManagerActivity extends BaseActivity{

	FriendListAdapter adapter;
	/**
	 * The dialogs index this list by row position, so a position must be in range or get() throws.
	 */
	List<FriendInfo> friends = new ArrayList<FriendInfo>();
	
	/**
	 * onCreate appends the signed-in user's name and a full stop; with no login the base text is
	 * sent as it is.
	 */
	private StringBuffer inviteMessage = new StringBuffer(
			"车厘子可以分享车友照片，推荐你用一下。下载地址：http://203.0.113.1/clz/download/cherry.apk，记得安装后关注我：");

	private View.OnClickListener friendRowClickListener = new FriendsItemClickListener(
			this);

	private View.OnClickListener inviteClickListener = new InviteClickListener(
			this);

	private View.OnClickListener newApplicationClickListener = new FriendsSearchClickListener(
			this);

	/**
	 * The send button hands the position, the edit box and the friend to AliasConfirmListener;
	 * cancel only closes the dialog.
	 */
	void showRemarkDialog(int position) {
		final FriendInfo user = this.friends.get(position);
		EditText nameEdit = new EditText(this);
		nameEdit.setMaxLines(1);
		new AlertDialog.Builder(this)
				.setView(nameEdit)
				.setTitle("修改" + user.getUmUsername() + "的备注信息")
				.setPositiveButton("发送", 
								new AliasConfirmListener(this, position,
										nameEdit, user)).setNegativeButton("取消", null)
				.show();
	}

	void showDeleteDialog(int position) {
		FriendInfo user = this.friends.get(position);
		new AlertDialog.Builder(this)
				.setTitle("删除好友：" + user.getUmUsername())
				.setPositiveButton(
						"删除",
						new DeleteFriendDialogListener(this, position, user))
				.setNegativeButton("取消", null).show();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK is handled as a contact pick, whatever the requestCode.
		if (resultCode == RESULT_OK) {
			// A contact was picked: look up its phone number and send the invite by SMS
			ContentResolver contentResolver = getContentResolver();
			Uri selectedContactUri = data.getData();
			Cursor cursor = this.managedQuery(selectedContactUri, null, null,
					null, null);
			cursor.moveToFirst();
			String username = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = contentResolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					"contact_id = " + contactId, null, null);
			String phoneNumber = "";
			// Each row overwrites phoneNumber, so a contact with two numbers is texted at the last
			// one returned; with no rows the check below skips the SMS.
			while (phone.moveToNext())
				phoneNumber = phone
						.getString(phone
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			phone.close();

			if (!TextUtils.isEmpty(phoneNumber)) {
				// The smsto URI and the sms_body extra open a messaging app with recipient and
				// text filled in; the user sends it from there.
				Uri smsToUri = Uri.parse("smsto://" + phoneNumber);
				Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
						smsToUri);
				smsIntent.putExtra("sms_body", this.inviteMessage.toString());
				startActivity(smsIntent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.friends_manaager);
		App app = (App) getApplicationContext();
		UserLoginVo loginUser = app.getLoginUser();
		if(loginUser != null){
			inviteMessage.append(loginUser.getUmUsername()+"。");
		}
		
		findViewById(R.id.back_layout).setOnClickListener(
				new BackClickListener(this));
		findViewById(R.id.new_application).setOnClickListener(
				this.newApplicationClickListener);
		findViewById(R.id.yaoqing).setOnClickListener(this.inviteClickListener);

		ListView listView = (ListView) findViewById(R.id.listView1);
		this.adapter = new FriendListAdapter(this, this.friends,
				this.friendRowClickListener);
		listView.setAdapter(this.adapter);
		new FriendsManagerListTask(this).execute(new String[0]);
		super.onCreate(savedInstanceState);
	}

}
