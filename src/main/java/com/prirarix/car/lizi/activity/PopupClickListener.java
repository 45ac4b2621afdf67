/*
 * Shows the manager popup below the title layout, but only when the guard in GuardedClickListener
 * did not just dismiss a popup.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;

/**
 * 主界面标题的点击处理，显示下拉弹出菜单
 */
class PopupClickListener extends GuardedClickListener {

	final MainActivity activity;

	PopupClickListener(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		activity.titleText.setText(activity.titleText.getText());
		if (activity.managerPopup != null) {
			// The x offset is the title width minus 190 pixels. For example, a title 720 pixels
			// wide places the popup at offset 530.
			activity.managerPopup.showAsDropDown(activity.titleLayout, activity.titleLayout.getWidth()-190, 0);
		}
	}
}
