/*
 * Cancels the owning upload task, interrupting its worker thread, whenever the dialog it listens
 * to is cancelled.
 */
package com.prirarix.car.lizi.jsonoverhttp.asyc;

import android.content.DialogInterface;


class CancelListener implements DialogInterface.OnCancelListener {
		final UploadHeadportraitAsyncTask owner; 
 
		CancelListener(UploadHeadportraitAsyncTask owner) {
			this.owner = owner; 
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			owner.cancel(true);

		}



}
