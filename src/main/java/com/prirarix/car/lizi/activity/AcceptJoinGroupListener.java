/*
 * Dialog button handler that starts a JoinGroupReplyTask for the stored message with "1" as its
 * first argument, where RejectJoinGroupListener sends the same message with "0".
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.clz.vo.RelationMessage;

/**
 * 同意对应车友的申请加群请求
 */
class AcceptJoinGroupListener implements DialogInterface.OnClickListener {

	final MessageHandleActivity activity;
	private final RelationMessage message;
	
	AcceptJoinGroupListener(MessageHandleActivity activity, RelationMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new JoinGroupReplyTask(activity).execute("1", message);
	}

}
