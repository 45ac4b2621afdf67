/*
 * Dialog button handler that starts an InviteReplyTask for the stored message with "0" as its
 * first argument, where AcceptInviteListener sends "1".
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.clz.vo.RelationMessage;

/**
 * 取消对应好友的邀请加群请求
 */
class RejectInviteListener implements DialogInterface.OnClickListener {

	final MessageHandleActivity activity;
	private final RelationMessage message;
	
	RejectInviteListener(MessageHandleActivity activity, RelationMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new InviteReplyTask(activity).execute("0", message);
	}

}
