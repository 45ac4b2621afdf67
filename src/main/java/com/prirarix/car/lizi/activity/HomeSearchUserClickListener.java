/*
 * Handles two buttons on a user-name search result row of the home search. summary_msg opens
 * FriendInfoManagerActivity for that user. add_carmanager starts HomeSearchAttentionTask for that
 * user. Both act only after the login check passes.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.util.LoginChecker;

class HomeSearchUserClickListener implements OnClickListener {

	final HomeSearchActivity activity;

	HomeSearchUserClickListener(HomeSearchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The position is read before the login check, so a missing tag throws even when login is
		// needed.
		int position = (Integer) view.getTag();
		LoginChecker loginChecker = new LoginChecker();
		if (!loginChecker.needLogin(activity)) {
			switch (view.getId()) {
			case R.id.summary_msg: {
				Intent intent = new Intent(activity,
						FriendInfoManagerActivity.class);
				// The user id is passed as a string under the fmUserId key.
				intent.putExtra("fmUserId", activity.userResults.get(position)
						.getUmUserId() + "");
				activity.startActivity(intent);
				break;
			}
			case R.id.add_carmanager:
				HomeSearchAttentionTask attentionTask = new HomeSearchAttentionTask(activity,
						position);
				// The task keeps the row position, and its request parameter is the user's id as a
				// string.
				attentionTask.execute(activity.userResults.get(position)
						.getUmUserId()
						+ "");
				break;

			default:
				break;
			}
		}
	}

}
