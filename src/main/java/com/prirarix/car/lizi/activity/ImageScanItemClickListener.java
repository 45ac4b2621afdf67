/*
 * When a folder tile is tapped, it records the position, looks up that folder's image paths by its
 * title, and opens ShowImageActivity with them under "data" for a result with request code 0.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirarix.car.lizi.linshi.GroupItem;

import java.util.ArrayList;
import java.util.List;

class ImageScanItemClickListener implements AdapterView.OnItemClickListener {
    final ImageScanPostActivity activity;

    ImageScanItemClickListener(ImageScanPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectedFolderIndex = position;
        // The folders entry at the tapped position must have a title that is a key of
        // folderImages.
        List<String> imagePaths = (List) activity.folderImages.get(((GroupItem) activity.folders.get(position)).getTitle());
        Intent intent = new Intent(activity, ShowImageActivity.class);
        // The cast holds because ImageLoadRunnable stores ArrayList values in the map.
        intent.putStringArrayListExtra("data", (ArrayList) imagePaths);
        activity.startActivityForResult(intent, 0);
    }
}
