/*
 * Inserts each RelationMessage of the list into the parent task's activity messageDao, one insert
 * per element in list order. Each element must be a RelationMessage or the cast throws
 * ClassCastException.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.clz.vo.RelationMessage;

import java.util.List;

/**
 * 把消息逐条保存到本地库中
 */
class AddMessagesRunnable implements Runnable {
	private final List messages;
	final LoadRelationMessagesTask parent;

	AddMessagesRunnable(LoadRelationMessagesTask parent, List messages) {
		this.parent = parent;
		this.messages = messages;
	}

	@Override
	public void run() {
		for (int i=0; i<messages.size(); i++) {
			RelationMessage message = (RelationMessage) messages.get(i);
			parent.activity.messageDao.insert(message);
		}
	}
}
