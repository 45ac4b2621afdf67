/*
 * Opens SomeoneTopicInfoActivity for the tapped grid item of WonderfulFragment, passing that
 * item's UserTopicVo as the "userTopic" extra.
 */
package com.prirarix.car.lizi.activity.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirarix.car.lizi.activity.SomeoneTopicInfoActivity;
import com.prirarix.clz.vo.UserTopicVo;

class WonderfulItemClickListener implements AdapterView.OnItemClickListener {
	final WonderfulFragment fragment;

	WonderfulItemClickListener(WonderfulFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// dismissManagerPopup runs on every tap, and the refreshing check runs only when it
		// returns false. Either condition being true means the tap opens nothing.
		if (fragment.mainActivity.dismissManagerPopup()
				|| fragment.pullGridView.isRefreshing()) {
			return;
		}
		UserTopicVo userTopicVo = (UserTopicVo) fragment.items.get(position);
		Intent intent = new Intent(fragment.getActivity(),
				SomeoneTopicInfoActivity.class);
		intent.putExtra("userTopic", userTopicVo);
		fragment.startActivity(intent);
	}

}
