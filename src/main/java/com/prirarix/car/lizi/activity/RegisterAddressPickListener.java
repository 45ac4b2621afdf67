/*
 * Opens AdressSelectActivity with request code 1 and marks the request with SourceType.REGISTER in
 * the type extra. The picked result is delivered to RegisterActivity's onActivityResult.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;

class RegisterAddressPickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterAddressPickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AdressSelectActivity.class);
		intent.putExtra("type", SourceType.REGISTER);
		activity.startActivityForResult(intent, 1);
	}
}
