/*
 * Empties the group search box when tapped; the result lists are left as they are.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GroupSearchClearListener implements OnClickListener {

	final GroupSearchActivity activity;

	GroupSearchClearListener(GroupSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.searchEdit.setText("");
	}

}
