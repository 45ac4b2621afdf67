/*
 * Runs after a like request succeeds. It shows the new total and monthly like counts from the
 * returned topic, then flips the local like state and icon.
 */
package com.prirarix.car.lizi.activity;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.jsonoverhttp.asyc.SavePraiseAndUpdateTopicAsyTask;
import com.prirarix.clz.vo.UserTopicVo;

class SomeoneTopicPraiseTask extends SavePraiseAndUpdateTopicAsyTask {
	final SomeoneTopicInfoActivity outerActivity;
	public SomeoneTopicPraiseTask(SomeoneTopicInfoActivity activity) {
		super(activity);
		outerActivity=activity;
	}
	@Override
	protected void dealwithSuccess(UserTopicVo userTopicVo) {
		// For example, 12 total and 3 this month shows as 总赞:12, then eight spaces, then 月赞:3.
		outerActivity.likeCountView.setText("总赞:" + userTopicVo.getUtTotalPraise() + "        月赞:" + userTopicVo.getUtMonthPraise());
		// Each successful praise flips praiseState between 1 and 0 and swaps the icon to match;
		// any other value changes neither.
		if (outerActivity.praiseState==1){
			outerActivity.praiseState=0;
			outerActivity.likeButton.setImageResource(R.drawable.btn_like);
		}
		else if (outerActivity.praiseState==0){
			outerActivity.praiseState=1;
			outerActivity.likeButton.setImageResource(R.drawable.btn_like_already);
		}
		super.dealwithSuccess(userTopicVo);
	}
}
