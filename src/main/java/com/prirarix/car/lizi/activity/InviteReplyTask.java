/*
 * Sends a reply to a group invitation and, on success, removes the replied message from the local
 * database, the in-memory list and the adapter.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.ReplyInviteToJoinGroupAsyTask;
import com.prirarix.clz.vo.RelationMessage;

/**
 * 邀请加群的申请回复异步Task，
 * 在回复消息之后会删除本地数据库中的该对象
 */
class InviteReplyTask extends ReplyInviteToJoinGroupAsyTask {

	final MessageHandleActivity activity;

	public InviteReplyTask(MessageHandleActivity activity) {
		super(activity);
		this.activity = activity;
	}
	
	@Override
	protected void dealwithSuccess() {
		// The message is found through activity.selectedIndex at success time, so the index must
		// still point at the replied message. The database row is deleted before the list entry so
		// that the index still resolves.
		activity.messageDao.deleteById(((RelationMessage) activity.messages.get(activity.selectedIndex)).getMhId());
		activity.messages.remove(activity.selectedIndex);
		activity.messageAdapter.notifyDataSetChanged();
		super.dealwithSuccess();
	}
}
