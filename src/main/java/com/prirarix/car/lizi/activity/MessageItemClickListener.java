/*
 * Handles a tap on a message by starting UpdateMessageStatusTask with a follow-up type chosen from
 * the message type. Types 6, 15, 7 and 4 pass -1, which deletes the message after the update. Type
 * 3 passes 3 (apply dialog) and 14 passes 14 (request dialog). Any other type does nothing.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.clz.vo.RelationMessage;

/**
 * 消息列表中的消息点击
 */
class MessageItemClickListener implements OnClickListener {

	final MessageHandleActivity activity;
	
	
	
	MessageItemClickListener(MessageHandleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The view tag must hold the list position as an Integer. It is stored in selectedIndex,
		// which the reply and status tasks read later on success.
		int position = (Integer) view.getTag();
		activity.selectedIndex = position;
		RelationMessage message = (RelationMessage) activity.messages.get(position);
		switch (message.getMhMessageType()) {
		case 6:
		case 15:
		case 7:
		case 4:
			//只更新状态，之后删除该消息
			new UpdateMessageStatusTask(activity, -1, message).execute(message.getMhId()+"");
			break;
		case 3://加入群申请
			//群持有者处理此消息，显示同意拒绝
			new UpdateMessageStatusTask(activity, 3, message).execute(message.getMhId()+"");
			break;
		case 14://用户群邀请申请
			//显示申请中详细信息
			new UpdateMessageStatusTask(activity, 14, message).execute(message.getMhId()+"");
			break;
		}
	}

}
