/*
 * On success, appends the fetched messages to the activity's list and refreshes the adapter. It
 * then posts an AddMessagesRunnable to a new Handler on the current thread's looper, so the
 * database inserts run after this callback returns.
 */
package com.prirarix.car.lizi.activity;

import android.os.Handler;

import com.prirarix.car.lizi.jsonoverhttp.asyc.GetRelationMessageByUserIdAsyTask;

import java.util.List;

/**
 * 获取消息列表Task，同时会更新列表及异步更新本地库
 */
class LoadRelationMessagesTask extends GetRelationMessageByUserIdAsyTask {
	
	final MessageHandleActivity activity;
	
	
	public LoadRelationMessagesTask(MessageHandleActivity activity) {
		super(activity);
		this.activity = activity;
	}
	@Override
	protected void dealwithSuccess(List datas) {
		activity.messages.addAll(datas);
		activity.messageAdapter.notifyDataSetChanged();
		Handler handler = new Handler();
		handler.post(new AddMessagesRunnable(this,datas));
		
		super.dealwithSuccess(datas);
	}


}
