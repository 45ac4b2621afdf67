/*
 * Commits the category chosen on ProjectActivity by passing categoryIndex to App.setMode. It then
 * finishes the activity with RESULT_OK, which the calling screen receives.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ProjectConfirmListener implements View.OnClickListener {
	final ProjectActivity activity;

	ProjectConfirmListener(ProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.app.setMode(activity.categoryIndex);
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
