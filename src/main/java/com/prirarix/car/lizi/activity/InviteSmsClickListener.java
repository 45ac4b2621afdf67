/*
 * On click, sends the inviteContent text as one SMS to the chosen contact's phoneNumber, or shows
 * a short toast if no contact has been chosen yet.
 */
package com.prirarix.car.lizi.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class InviteSmsClickListener implements View.OnClickListener {
    final InviteFriendActivity activity;

    InviteSmsClickListener(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both null and an empty string as no contact.
        if (!TextUtils.isEmpty(activity.phoneNumber)) {
            SmsManager smsManager = SmsManager.getDefault();
            // The sent-status intent is an empty broadcast, and no delivery intent is passed.
            PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent(), 0);
            smsManager.sendTextMessage(activity.phoneNumber, null, activity.inviteContent.getText().toString(),
                    sentIntent, null);
        } else {
            Toast.makeText(activity, "\u8bf7\u5148\u9009\u62e9\u8054\u7cfb\u4eba", Toast.LENGTH_SHORT).show();
        }
    }
}
