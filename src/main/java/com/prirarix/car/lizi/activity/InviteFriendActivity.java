/*
 * Invitation screen. The share text is pre-filled, the system contact picker opens straight from
 * onCreate, and the picked contact's name and phone number are read back in onActivityResult. The
 * number is kept in phoneNumber, and the send button's InviteSmsClickListener receives this
 * activity.
 */
package com.prirarix.car.lizi.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.listener.BackClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面
 */
public class InviteFriendActivity extends BaseActivity {

    /**
     * 分享内容编辑
     */
    EditText inviteContent;

    /**
     * 目标联系人
     */
    private TextView targetPeople;

    private List contacts = new ArrayList();
    /**
     * 发送
     */
    private TextView sendButton;

    private final String shareText = "车厘子应用 www.baidu.com.cn";

    /**
     * Empty until a picked contact has a phone row; after that it holds the last number read.
     */
    String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_friend);
        findViewById(R.id.back_layout).setOnClickListener(
                new BackClickListener(this));

        inviteContent = (EditText) findViewById(R.id.invite_content);
        inviteContent.setText(shareText);
        targetPeople = (TextView) findViewById(R.id.target_people);
        sendButton = (TextView) findViewById(R.id.post_send);
        sendButton.setOnClickListener(sendClickListener);
        // Runs on every creation, so each new instance opens the picker at once.
        pickContact();
        super.onCreate(savedInstanceState);
    }

    /**
     * 选取联系人
     */
    private void pickContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        // Uses request code 0; the chosen contact URI arrives in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();

            Uri contactData = data.getData();

            // managedQuery ties this cursor to the activity's lifecycle, which is why only the
            // phones cursor is closed below.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // A picked contact URI names one row, so the first row is the contact.
            cursor.moveToFirst();

            String name = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            targetPeople.setText("邀请：" + name);

            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));

            // Phone rows are matched on a CONTACT_ID equal to the _ID just read.
            Cursor phones = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                            + contactId, null, null);

            // Each row overwrites phoneNumber, so with several numbers the last one wins; with
            // none, the earlier value stays.
            while (phones.moveToNext()) {
                phoneNumber = phones
                        .getString(phones
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            }
            phones.close();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Field initializers run at construction, so this listener already exists when onCreate wires
     * it to the send button.
     */
    private View.OnClickListener sendClickListener = new InviteSmsClickListener(InviteFriendActivity.this);
}
