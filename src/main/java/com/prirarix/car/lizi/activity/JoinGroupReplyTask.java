/*
 * Sends a reply to a join-group request and, on success, removes the replied message from the
 * local database, the in-memory list and the adapter.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.ReplyForJoinGroupAsyTask;
import com.prirarix.clz.vo.RelationMessage;

/**
 * 加群申请的回复异步Task，
 * 在回复消息之后会删除本地数据库中的该对象
 */
class JoinGroupReplyTask extends ReplyForJoinGroupAsyTask {

	final MessageHandleActivity activity;

	public JoinGroupReplyTask(MessageHandleActivity activity) {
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
