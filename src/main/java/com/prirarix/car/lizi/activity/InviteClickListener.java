/*
 * Starts the system contact picker so that it returns a result to the friends screen.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Opens the contact picker. FriendsManagerActivity.onActivityResult reads the picked contact's
 * number and opens the SMS invite.
 */
class InviteClickListener implements View.OnClickListener {
	final FriendsManagerActivity activity;

	InviteClickListener(FriendsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		// The picked contact comes back through onActivityResult with request code 0.
		activity.startActivityForResult(intent, 0);
	}
}
