/*
 * Works as a two-step back action. If the comment input bar is open, it is swapped back for the
 * collapsed bar; otherwise the topic screen closes.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class TopicCommentHideListener implements View.OnClickListener {
	final SomeoneTopicInfoActivity activity;

	TopicCommentHideListener(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.commentSendLayout.getVisibility() == View.VISIBLE) {
			activity.commentGoneLayout.setVisibility(View.VISIBLE);
			activity.commentSendLayout.setVisibility(View.GONE);
		} else {
			activity.finish();
		}
	}
}
