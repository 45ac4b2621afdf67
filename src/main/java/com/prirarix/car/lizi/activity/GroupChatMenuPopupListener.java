/*
 * Opens the group chat menu as a drop-down under the title bar. It does this only when dismissMenu
 * returns false and menuWindow exists.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GroupChatMenuPopupListener implements OnClickListener {

	final GroupChatActivity activity;

	GroupChatMenuPopupListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!activity.dismissMenu()) {
			if (activity.menuWindow != null) {
				// The x offset is the title width minus 190 pixels; a 720-pixel title gives 530.
				activity.menuWindow.showAsDropDown(activity.titleLayout, activity.titleLayout.getWidth()
						- 190, 0);
			}
		}
	}

}
