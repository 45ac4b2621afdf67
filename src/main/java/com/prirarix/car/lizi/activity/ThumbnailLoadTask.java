/*
 * Queries external-storage thumbnails in the background. For each row it stores false in
 * selectedMap and publishes the row's content Uri, and onProgressUpdate hands that Uri to the grid
 * adapter on the UI thread. The cursor is closed once all rows are read.
 */
package com.prirarix.car.lizi.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Thumbnails;

class ThumbnailLoadTask extends AsyncTask {
	final photoSdSelectActivity outerActivity;
	ThumbnailLoadTask(photoSdSelectActivity activity) {
		outerActivity=activity;
	}
	
	protected void updateThumbnails(Uri... values) {
		outerActivity.adapter.addUris(values);
		super.onProgressUpdate(values);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only _ID is needed, because each Uri is built by appending the id to the thumbnails
		// content Uri.
		String[] proj = { Thumbnails._ID };
		outerActivity.cursor = outerActivity.managedQuery(Thumbnails.EXTERNAL_CONTENT_URI, proj, null, null, null);
		// getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
		int thumbID = outerActivity.cursor.getColumnIndexOrThrow(Thumbnails._ID);
		outerActivity.cursor.moveToFirst();
		// i numbers rows from 0, so selectedMap keys follow the order in which Uris reach the
		// adapter.
		int i = 0;
		while (!outerActivity.cursor.isAfterLast()) {
			// 将图片数据绑定在gridview上使用的imageUris上， 同时为selectedMap设置false值，表示未选中该图片
			outerActivity.selectedMap.put(i, false);
			// The map entry is written before the Uri is published, so each thumbnail starts out
			// unselected.
			publishProgress(new Uri[] { Uri.withAppendedPath(Thumbnails.EXTERNAL_CONTENT_URI, "" + outerActivity.cursor.getInt(thumbID)) });
			i++;
			outerActivity.cursor.moveToNext();
		}
		if (outerActivity.cursor != null) {
			// A closed cursor the activity still manages would be requeried when it restarts.
			outerActivity.stopManagingCursor(outerActivity.cursor);
			outerActivity.cursor.close();
		}
		return null;
	}
	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress received a Uri[] as its varargs array, so values is that Uri[] and the
		// cast holds.
		updateThumbnails((Uri[]) values);
	}

}
