/*
 * Dialog button handler that starts a JoinGroupReplyTask for the stored message with "0" as its
 * first argument, where AcceptJoinGroupListener sends "1".
 */
package com.prirarix.car.lizi.activity;

import android.content.DialogInterface;

import com.prirarix.clz.vo.RelationMessage;

/**
 * 取消对应车友的申请加群请求
 */
class RejectJoinGroupListener implements DialogInterface.OnClickListener {

	final MessageHandleActivity activity;
	private final RelationMessage message;
	
	RejectJoinGroupListener(MessageHandleActivity activity, RelationMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new JoinGroupReplyTask(activity).execute("0", message);
	}

}
