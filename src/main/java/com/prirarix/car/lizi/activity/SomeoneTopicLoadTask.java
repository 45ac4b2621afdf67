/*
 * Fills the topic detail screen from the server response. This covers the like state and icon, the
 * topic and its replies kept on the activity, the topic text as the first comment row, and the
 * poster's details.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.GetTopicInformationAsyTask;
import com.prirarix.clz.model.UserManage;
import com.prirarix.clz.vo.UserTopicVo;

import java.util.List;

class SomeoneTopicLoadTask extends GetTopicInformationAsyTask {
	final SomeoneTopicInfoActivity outerActivity;
	public SomeoneTopicLoadTask(SomeoneTopicInfoActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess(int action, UserTopicVo userTopicVo, List list, UserManage manage) {
		// praiseState keeps the server's like state: 1 shows the liked icon, 0 the plain one,
		// and any other value leaves the button as it is.
		outerActivity.praiseState=action;
		if (action==1){
			outerActivity.likeButton.setImageResource(R.drawable.btn_like_already);
		}else if (action==0){
			outerActivity.likeButton.setImageResource(R.drawable.btn_like);
		}
		// topic and replies are stored on the activity rather than shown here.
		outerActivity.topic=userTopicVo;
		outerActivity.replies=list;
		// The text row appears only for non-empty topic text and is labelled with the poster's
		// user name. userTopicVo and manage must be non-null here.
		if(!TextUtils.isEmpty(userTopicVo.getUtTopic())){
			outerActivity.commentLayout.addView(outerActivity.createInfoView(manage.getUmUsername(), userTopicVo.getUtTopic()));
		}
		// The poster's details are shown whether or not a text row was added.
		outerActivity.showUserInfo(manage);
		super.dealwithSuccess(action, userTopicVo, list, manage);
	}
}
