/*
 * Closes the notice editor once a notice without pictures has been created, then lets the base
 * task finish its success handling.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.jsonoverhttp.asyc.CreateGroupNoticeAsyTask;

class NoticeCreateTask extends CreateGroupNoticeAsyTask {
	final CreateGroupNoticeActivity outerActivity;
	public NoticeCreateTask(CreateGroupNoticeActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess() {
		outerActivity.finish();
		super.dealwithSuccess();
	}
}
