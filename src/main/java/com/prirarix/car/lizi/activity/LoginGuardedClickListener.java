/*
 * Base click listener for MainActivity buttons that must do nothing for a user who is not logged
 * in. Each click asks a new LoginChecker, and only a passing check reaches onAllowedClick.
 */
package com.prirarix.car.lizi.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.util.LoginChecker;

/**
 * 如果未登录，那么将该按钮点击事件全部禁止，返回登录提示
 */
class LoginGuardedClickListener implements OnClickListener {
	
	final MainActivity activity;
	
	LoginGuardedClickListener(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * Empty by default, so a subclass that does not override this does nothing even when the check
	 * passes.
	 */
	protected void onAllowedClick(View view) {
		//子类重写此方法完成监听处理
	}

	@Override
	public void onClick(View view) {
		LoginChecker lc = new LoginChecker();
		// Subclass handling runs only when checkLogin returns false; otherwise the click does
		// nothing more here.
		if (!lc.checkLogin(activity)) {
			onAllowedClick(view);
		}
	}

}
