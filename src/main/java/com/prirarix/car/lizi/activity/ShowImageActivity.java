/*
 * Picker grid for one folder's images. onCreate reads the "data" list of paths and builds an
 * ImageSelectAdapter over the grid and the selection title bar. ShowImageConfirmListener is
 * created with this activity to return the choice. The two static MeasureSpec fields are shared by
 * every instance and last as long as the process.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.linshi.ImageSelectAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;
import com.prirarix.car.lizi.view.TitleBarView;

import java.util.List;

/**
 * Shows the images of one folder ("data", a list of paths) for picking. The checked positions
 * go back to ImageScanPostActivity as "checkList".
 */
public class ShowImageActivity extends BaseActivity {
	/**
	 * The square MeasureSpec cached by linshi.MyImageView; 0 until the first measure.
	 */
	public static int imageMeasureSpec;
	/**
	 * The square MeasureSpec cached by linshi.MyImageViewChild; 0 until the first measure.
	 */
	public static int childImageMeasureSpec;

	/**
	 * Kept on the activity so that listeners given this activity can reach the adapter.
	 */
	ImageSelectAdapter imageAdapter;

	private View.OnClickListener confirmListener = new ShowImageConfirmListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_image);
		findViewById(R.id.back_layout).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.layout_post).setOnClickListener(confirmListener);
		// getStringArrayListExtra returns null when "data" is absent, and that null goes straight
		// to the adapter.
		List<String> images = getIntent().getStringArrayListExtra("data");
		GridView imageGrid = (GridView) findViewById(R.id.child_grid);
		TitleBarView selectionBar = (TitleBarView) findViewById(R.id.selection_bar);
		imageAdapter = new ImageSelectAdapter(this, images, imageGrid, selectionBar);
		imageGrid.setAdapter(imageAdapter);
		super.onCreate(savedInstanceState);
	}
}
