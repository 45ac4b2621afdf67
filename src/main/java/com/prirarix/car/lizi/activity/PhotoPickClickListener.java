/*
 * Handles the photo dialog's buttons once the login guard allows the click, closing the dialog
 * first. "photograph" creates a timestamped jpg in the camera folder and launches the camera with
 * result code 0, asking it to write into that file. "sd" opens PostSdPictureActivity with code 2.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.prirarix.car.lizi.R;

import java.io.File;

/**
 * 选择图片的操作步骤监听
 */
class PhotoPickClickListener extends LoginGuardedClickListener {

	final MainActivity activity;

	PhotoPickClickListener(MainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onAllowedClick(View view) {
		if(activity.photoDialog!=null && activity.photoDialog.isShowing()) {
			activity.photoDialog.dismiss();
		}
		switch (view.getId()) {
		case R.id.photograph: //拍摄
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				new File("/mnt/sdcard/DCIM/Camera/").mkdirs(); // 创建照片的存储目录
				// The file name uses the current time in milliseconds, so each shot gets a new
				// file. The full path is kept in activity.folder for use after the camera returns.
				activity.folder = "/mnt/sdcard/DCIM/Camera/" + System.currentTimeMillis() + ".jpg"; // 指定为jpg格式
				File file = new File(activity.folder);
				try {
					file.createNewFile();
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
					activity.startActivityForResult(intent, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached for any state other than MEDIA_MOUNTED, which includes a read-only
				// mount.
				Toast.makeText(activity, "没有手机存储卡", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.sd: //手机SD卡图片
			Intent sdIntent = new Intent(activity, PostSdPictureActivity.class);
			activity.startActivityForResult(sdIntent, 2);
			break;
		}
	}
}
