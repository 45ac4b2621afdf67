/*
 * Dialog button handler that starts an InviteReplyTask for the stored message with "1" as its
 * first argument, where RejectInviteListener sends the same message with "0".
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.clz.vo.RelationMessage;

/**
 * 同意对应好友的邀请加群请求
 */
class AcceptInviteListener implements DialogInterface.OnClickListener {

	final MessageHandleActivity activity;
	private final RelationMessage message;
	
	AcceptInviteListener(MessageHandleActivity activity, RelationMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new InviteReplyTask(activity).execute("1", message);
	}

}
