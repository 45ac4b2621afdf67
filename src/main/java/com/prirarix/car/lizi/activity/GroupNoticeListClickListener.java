/*
 * Click listener for notice list rows that reads the clicked row's position from the view's tag.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GroupNoticeListClickListener implements OnClickListener {

	final GroupNoticeListActivity activity;

	GroupNoticeListClickListener(GroupNoticeListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The tag must be an Integer; a null tag throws when unboxed.
		int position = (Integer) view.getTag();
		return;
	}

}
