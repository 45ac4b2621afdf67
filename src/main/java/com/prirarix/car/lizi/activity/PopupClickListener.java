package com.prirarix.car.lizi.activity;

import android.view.View;

/**
 * 主界面标题的点击处理，显示下拉弹出菜单
 */
class PopupClickListener extends GuardedClickListener {

	final MainActivity activity7;

	PopupClickListener(MainActivity activity) {
		super(activity);
		this.activity7 = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		activity7.titleText.setText(activity7.titleText.getText());
		if (activity7.managerPopup != null) {
			// The drop-down opens under the title bar, 190 pixels left of its right edge, and is
			// skipped while there is no popup.
			activity7.managerPopup.showAsDropDown(activity7.titleLayout, activity7.titleLayout.getWidth()-190, 0);
		}
	}
}
