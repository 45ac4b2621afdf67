/*
 * Opens SomeoneTopicInfoActivity for a tapped row of RightTopicFragment. The row position comes
 * from the clicked view's tag, which must be an Integer index into topics.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.content.Intent;
import android.view.View;

import com.prirarix.car.lizi.activity.SomeoneTopicInfoActivity;
import com.prirarix.clz.vo.UserTopicVo;

class RightItemClickListener implements View.OnClickListener {
	final RightTopicFragment fragment;
	
	RightItemClickListener(RightTopicFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// A tap that closes MainActivity's manager popup opens nothing.
		if(fragment.mainActivity.dismissManagerPopup()){
			return;
		}
		int position = (Integer)v.getTag();
		UserTopicVo userTopicVo = (UserTopicVo)fragment.topics.get(position);
		Intent intent = new Intent(fragment.getActivity(),SomeoneTopicInfoActivity.class);
		intent.putExtra("userTopic", userTopicVo);
		fragment.startActivity(intent);
		
	}
}
