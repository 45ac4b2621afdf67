/*
 * Swaps the collapsed comment bar for the comment input bar; TopicCommentHideListener does the
 * reverse.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

class TopicCommentShowListener implements View.OnClickListener {
	final SomeoneTopicInfoActivity activity;

	TopicCommentShowListener(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentGoneLayout.setVisibility(View.GONE);
		activity.commentSendLayout.setVisibility(View.VISIBLE);
	}
}
