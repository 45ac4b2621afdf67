/*
 * Base click listener for the main screen. Each click first tries to dismiss the manager popup,
 * and onAllowedClick runs only when dismissManagerPopup returns false.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 主界面按钮的点击事件监听，同时会处理PopupDialog的隐藏
 */
class GuardedClickListener implements OnClickListener {
	final MainActivity activity;
	
	GuardedClickListener(MainActivity activity) {
		this.activity = activity;
	}
	protected void onAllowedClick(View view) {
		//子类重写此方法完成监听处理
	}

	@Override
	public void onClick(View view) {
		if (!activity.dismissManagerPopup()) {
			onAllowedClick(view);
		}
	}

}
