/*
 * Starts a home search only when the search box holds text. A non-empty query is recorded through
 * ActivityStatHelper before search runs. An empty one shows a short toast saying the keyword must
 * not be empty.
 */
package com.prirarix.car.lizi.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.prirarix.car.lizi.util.ActivityStatHelper;

class HomeSearchButtonListener implements OnClickListener {

	final HomeSearchActivity activity;

	HomeSearchButtonListener(HomeSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A query of only spaces is not empty to TextUtils.isEmpty, so it still searches.
		if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
			ActivityStatHelper activityStatHelper = new ActivityStatHelper();
			activityStatHelper.record(activity);
			activity.search();
		} else {
			Toast.makeText(activity, "搜索关键字不为空", Toast.LENGTH_SHORT).show();
		}
	}

}
