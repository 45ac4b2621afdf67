/*
 * Receives the completion message from ImageLoadRunnable. On what == 1 it dismisses the progress
 * dialog, turns folderImages into the folders list through buildFolderList, and shows that list in
 * imageGrid through a new GroupListAdapter; other messages are ignored.
 */
package com.prirarix.car.lizi.activity;

import android.os.Handler;
import android.os.Message;

import com.prirarix.car.lizi.linshi.GroupListAdapter;

class ImageScanHandler extends Handler {
    final ImageScanPostActivity activity;

    ImageScanHandler(ImageScanPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.progressDialog.dismiss();
                activity.folderAdapter = new GroupListAdapter(activity, activity.folders = activity.buildFolderList(activity.folderImages), activity.imageGrid);
                activity.imageGrid.setAdapter(activity.folderAdapter);
                break;

            default:
                break;
        }
    }
}
