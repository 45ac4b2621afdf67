/*
 * Lists every local image thumbnail in a grid so several can be picked. ThumbnailLoadTask feeds
 * Uris to the adapter and false entries to selectedMap in the background, PhotoItemClickListener
 * toggles entries, and PhotoSelectConfirmListener returns the chosen Uris. All three work on this
 * activity's package-private fields. The cursor is closed by the task when it finishes, and again
 * on destroy.
 */
package com.prirarix.car.lizi.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.grid.UriGridAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从本地选择图片的界面，展示所有的本地图片
 */
public class photoSdSelectActivity extends BaseActivity {
	List imageUris;// 所有图片的Uri列表
	/**
	 * Keys are grid positions counted from 0. Values are Boolean, true when the picture is
	 * selected.
	 */
	Map selectedMap = new HashMap();// 保存已选中和未选中图片的对应关系
	
	private ThumbnailLoadTask thumbTask;// 加载本地缩略图Uri的任务
	UriGridAdapter adapter;// GridView的适配器
	/**
	 * Assigned by ThumbnailLoadTask. onDestroy closes it too, in case the task has not reached its
	 * own close.
	 */
	Cursor cursor;
	private View.OnClickListener confirmListener = new PhotoSelectConfirmListener(this); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.image_sd_select);
		GridView gallery = (GridView) findViewById(R.id.all_apps_gridview);
		imageUris = new ArrayList();
		// The adapter gets the same list and map objects, so toggles made in selectedMap appear
		// after notifyDataSetChanged.
		adapter = new UriGridAdapter(this, imageUris, selectedMap);
		gallery.setAdapter(adapter);
		// 异步加载缩略图
		thumbTask = new ThumbnailLoadTask(this);
		thumbTask.execute();
		gallery.setOnItemClickListener(new PhotoItemClickListener(this));
		TextView confirm = (TextView) findViewById(R.id.post);
		confirm.setVisibility(View.VISIBLE);
		confirm.setText("完成");
		confirm.setOnClickListener(confirmListener);
		findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		if (thumbTask != null) {
			// Once cancelled, the task's later publishProgress calls are dropped and onPostExecute
			// is skipped, so no more Uris reach the adapter after destroy.
			thumbTask.cancel(true);
		}
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();
	}
}
