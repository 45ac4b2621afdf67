/*
 * Runs after a reply is posted. It records the event, appends the reply as a row labelled 您 and
 * empties the input field.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.util.ActivityStatHelper;
import com.prirarix.car.lizi.jsonoverhttp.asyc.UserTopicReplyAsyTask;

class SomeoneTopicReplyTask extends UserTopicReplyAsyTask {
	final SomeoneTopicInfoActivity outerActivity;
	public SomeoneTopicReplyTask(SomeoneTopicInfoActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess() {
		new ActivityStatHelper().record(outerActivity);
		// The row text is read from the comment field before the field is cleared, so these two
		// lines must keep this order.
		outerActivity.commentLayout.addView(outerActivity.createInfoView("您", outerActivity.getCommentText()));
		outerActivity.commentEditText.setText("");
		super.dealwithSuccess();
	}
}
