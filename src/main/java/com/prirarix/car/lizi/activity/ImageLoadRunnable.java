/*
 * Scans the media store for JPEG and PNG images and groups their file paths by parent folder name
 * into the activity's folderImages map. It then posts message 1 to the activity's handler, which
 * builds the folder list on the handler's thread.
 */
package com.prirarix.car.lizi.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageLoadRunnable implements Runnable {
    final ImageScanPostActivity activity;

    ImageLoadRunnable(ImageScanPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // No sort direction is given, so rows come in ascending date_modified order, and each
        // folder's list keeps that order.
        Cursor cursor = activity.getContentResolver().query(uri, null, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, "date_modified");
        // Groups the image paths by the name of their parent folder.
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            // Folders with the same name in different directories share one entry, because the key
            // is the bare name.
            String folderName = (new File(path)).getParentFile().getName();
            if (!activity.folderImages.containsKey(folderName)) {
                List<String> imagePaths = new ArrayList();
                imagePaths.add(path);
                activity.folderImages.put(folderName, imagePaths);
            } else {
                ((List) activity.folderImages.get(folderName)).add(path);
            }
        }
        cursor.close();
        // Completion is signalled only after the map is filled and the cursor closed, since
        // ImageScanHandler reads the map on message 1.
        activity.handler.sendEmptyMessage(1);
    }
}
