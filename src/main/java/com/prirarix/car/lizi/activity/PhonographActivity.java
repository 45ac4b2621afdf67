/*
 * Compose screen for a post built around one photo. onCreate puts the "filePath" extra into
 * photoList and shows it in a grid through UrlGridAdapter. It also connects the back, send and
 * category areas to listeners created with this activity, and those listeners share its
 * package-private fields. updateFilterIcons redraws the four category images from sortCurrent.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.grid.UrlGridAdapter;

import java.util.ArrayList;

/**
 * Posts the photo just taken with the camera. The caller passes its path as "filePath".
 */
public class PhonographActivity extends BaseActivity {
	/**
	 * After onCreate this list holds exactly one entry, which is null if the caller sent no
	 * "filePath".
	 */
	ArrayList<String> photoList = new ArrayList<String>();
	EditText topicContent;
	String draftText;
	/**
	 * The chosen category; null until one is picked.
	 */
	String sortCurrent;

	private ImageView huaxuImage;
	private ImageView carImage;
	private ImageView lifeImage;
	private ImageView beautyImage;

	/**
	 * These listeners are built during field initialisation, before onCreate runs. They hold this
	 * activity but must not touch its views until onCreate has found them.
	 */
	private View.OnClickListener categoryListener = new PhonographCategoryListener(this);
	private View.OnClickListener sendListener = new PhonographSendClickListener(this);
	private View.OnClickListener cancelListener = new PhonographCancelClickListener(this);

	/**
	 * Marks the image of sortCurrent as selected and resets the other three. Any other value
	 * leaves the images as they are.
	 */
	final void updateFilterIcons() {
		// Putting the constant first keeps a null sortCurrent from throwing; null matches no
		// branch, so the images keep what the layout drew.
		if ("花絮".equals(sortCurrent)) {
			huaxuImage.setImageResource(R.drawable.filter_selected);
			carImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("香车".equals(sortCurrent)) {
			carImage.setImageResource(R.drawable.filter_selected);
			huaxuImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("生活".equals(sortCurrent)) {
			lifeImage.setImageResource(R.drawable.filter_selected);
			huaxuImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("美女".equals(sortCurrent)) {
			beautyImage.setImageResource(R.drawable.filter_selected);
			huaxuImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first so that every findViewById below finds its view; super.onCreate
		// is called at the end.
		setContentView(R.layout.activity_phonograph);
		// Both back areas go through the cancel listener, which asks before dropping the post.
		findViewById(R.id.ivback1).setOnClickListener(cancelListener);
		findViewById(R.id.ivback2).setOnClickListener(cancelListener);
		findViewById(R.id.layout_post).setOnClickListener(sendListener);
		topicContent = (EditText) findViewById(R.id.content);

		huaxuImage = (ImageView) findViewById(R.id.iv_huaxu);
		carImage = (ImageView) findViewById(R.id.iv_car);
		lifeImage = (ImageView) findViewById(R.id.iv_life);
		beautyImage = (ImageView) findViewById(R.id.iv_beauty);
		// All four category areas share one listener, so that listener must tell them apart by the
		// clicked view.
		findViewById(R.id.huaxu).setOnClickListener(categoryListener);
		findViewById(R.id.car).setOnClickListener(categoryListener);
		findViewById(R.id.life).setOnClickListener(categoryListener);
		findViewById(R.id.beauty).setOnClickListener(categoryListener);

		// getStringExtra returns null when the extra is missing, and that null still becomes the
		// grid's only entry.
		photoList.add(getIntent().getStringExtra("filePath"));
		GridView photoGrid = (GridView) findViewById(R.id.picture_grid);
		photoGrid.setAdapter(new UrlGridAdapter(this, photoList));
		super.onCreate(savedInstanceState);
	}
}
