/*
 * Sends a reply to the shown topic through SomeoneTopicReplyTask once the login check passes;
 * empty comment text shows a toast instead.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.util.LoginChecker;

class TopicCommentSubmitListener implements View.OnClickListener {
	final SomeoneTopicInfoActivity activity;

	TopicCommentSubmitListener(SomeoneTopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// If needLogin returns true, the click ends here and no reply is sent.
		if (new LoginChecker().needLogin(activity)) {
			return;
		}
		String text = activity.getCommentText();
		if (!TextUtils.isEmpty(text)) {
			new SomeoneTopicReplyTask(activity).execute(activity.topic, text);
		} else {
			Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
		}
	}
}
