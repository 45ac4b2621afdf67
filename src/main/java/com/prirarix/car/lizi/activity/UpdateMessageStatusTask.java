/*
 * Runs after a message's status update succeeds, acting on the type chosen in
 * MessageItemClickListener. -1 deletes the selected message from the database, the list and the
 * adapter. 3 opens the apply dialog and 14 the request dialog for the stored message. Any other
 * type only runs the parent handling.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.UpdateRelationMessageStatusAsyTask;
import com.prirarix.clz.vo.RelationMessage;

/**
 * 更新消息Task，在更新消息之后，会显示，申请，回复等消息
 */
class UpdateMessageStatusTask extends UpdateRelationMessageStatusAsyTask {

	final MessageHandleActivity activity;
	private RelationMessage message;
	private int type;

	public UpdateMessageStatusTask(MessageHandleActivity activity, int type, RelationMessage message) {
		super(activity);
		this.activity = activity;
		this.message = message;
		this.type = type;
	}
	
	@Override
	protected void dealwithSuccess() {
		switch (type) {
		case -1:
			//直接删除该消息
			activity.messageDao.deleteById(((RelationMessage) activity.messages.get(activity.selectedIndex)).getMhId());
			activity.messages.remove(activity.selectedIndex);
			activity.messageAdapter.notifyDataSetChanged();
			break;
		case 3:
			//群持有者处理此消息，显示同意拒绝
			activity.showApplyDialog("加群申请", message);
			break;
		case 14:
			//显示申请中详细信息
			activity.showRequestDialog("回复邀请申请", message);
			break;
		}
		
		
		super.dealwithSuccess();
	}
}
