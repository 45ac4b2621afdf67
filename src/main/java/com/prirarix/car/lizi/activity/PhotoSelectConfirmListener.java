/*
 * Collects the Uris of every thumbnail marked true in selectedMap and returns them as
 * "uriSelectList" with RESULT_OK. Then it closes the picker.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

class PhotoSelectConfirmListener implements View.OnClickListener {
	final photoSdSelectActivity outerActivity;
	PhotoSelectConfirmListener(photoSdSelectActivity activity) {
		outerActivity=activity;
	}
	@Override
	public void onClick(View v) {
		ArrayList<Uri> uriList = new ArrayList<Uri>();
		// Keys run from 0 to size-1, matching how ThumbnailLoadTask numbers them. Index i must
		// refer to the same picture in selectedMap and imageUris. With nothing selected, an empty
		// list is returned.
		for (int i = 0; i < outerActivity.selectedMap.size(); i++) {
			if ((Boolean) outerActivity.selectedMap.get(i)) {
				uriList.add((Uri) outerActivity.imageUris.get(i));
			}
		}
		Intent data = new Intent(outerActivity, PostSdPictureActivity.class);
		data.putExtra("uriSelectList", uriList);
		outerActivity.setResult(Activity.RESULT_OK, data);
		outerActivity.finish();
	}
}
