/*
 * Opens SomeoneTopicInfoActivity for the tapped topic in ACTIVITY mode, with request code 0, so a
 * deletion there sends RESULT_OK back here.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

import com.prirarix.clz.vo.UserTopicVo;

class TopicItemClickListener implements View.OnClickListener {
	final TopiclistSomeBodyActivity outerActivity;
	TopicItemClickListener(TopiclistSomeBodyActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		// The view's tag holds the row index into topics.
		int itemIndex=(Integer) v.getTag();
			UserTopicVo topic = (UserTopicVo) outerActivity.topics.get(itemIndex);
			Intent intent=new Intent(outerActivity, SomeoneTopicInfoActivity.class);
			intent.putExtra("ENUM", ActivityMode.ACTIVITY);
			intent.putExtra("userTopic", topic);
			outerActivity.startActivityForResult(intent, 0);
	}
}
