/*
 * Compose screen for a post made from stored pictures. The add area leads to a picker,
 * onActivityResult puts the returned paths into selectedImages in place of the old ones, and the
 * grid that UrlGridAdapter draws over that list is then refreshed. Category, send and cancel
 * clicks go to listeners that share this activity's package-private fields. updateFilterIcons
 * redraws the four category images from sortCurrent.
 */
package com.prirarix.car.lizi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.adapter.grid.UrlGridAdapter;

import java.util.ArrayList;

/**
 * Posts a picture picked from the phone's storage through ImageScanPostActivity.
 */
public class PostSdPictureActivity extends BaseActivity {
	/**
	 * The same list object is given to the grid adapter in onCreate, so it is always cleared and
	 * refilled in place and never replaced.
	 */
	ArrayList<String> selectedImages = new ArrayList<String>();
	EditText topicContent;
	String draftText;
	/**
	 * The chosen category; null until one is picked.
	 */
	String sortCurrent;

	/**
	 * Kept as a field so that onActivityResult can refresh the grid after it changes
	 * selectedImages.
	 */
	private UrlGridAdapter imageAdapter;
	private ImageView huaxuImage;
	private ImageView carImage;
	private ImageView lifeImage;
	private ImageView beautyImage;

	private View.OnClickListener pickImageListener = new PostSdPickImageListener(this);
	private View.OnClickListener categoryListener = new PostSdCategoryListener(this);
	private View.OnClickListener sendListener = new PostSdSendClickListener(this);
	private View.OnClickListener cancelListener = new PostSdCancelClickListener(this);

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is ImageScanPostActivity, which returns the picked paths as "checkList".
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Unchecked cast: the extra is taken as a serializable ArrayList, and its entries are
			// copied as they are.
			ArrayList checkList = (ArrayList) data.getSerializableExtra("checkList");
			// The new selection replaces the old one rather than adding to it.
			selectedImages.clear();
			selectedImages.addAll(checkList);
			// Without this notification the grid would keep showing the previous selection.
			imageAdapter.notifyDataSetChanged();
		}
		// Every result is passed on to BaseActivity, whether or not it matched above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_postsd_picture);
		// Both back areas go through the cancel listener, which asks before dropping the post.
		findViewById(R.id.ivback1).setOnClickListener(cancelListener);
		findViewById(R.id.ivback2).setOnClickListener(cancelListener);
		findViewById(R.id.layout_post).setOnClickListener(sendListener);
		findViewById(R.id.picture_add).setOnClickListener(pickImageListener);
		topicContent = (EditText) findViewById(R.id.content);

		huaxuImage = (ImageView) findViewById(R.id.iv_huaxu);
		carImage = (ImageView) findViewById(R.id.iv_car);
		lifeImage = (ImageView) findViewById(R.id.iv_life);
		beautyImage = (ImageView) findViewById(R.id.iv_beauty);
		findViewById(R.id.huaxu).setOnClickListener(categoryListener);
		findViewById(R.id.car).setOnClickListener(categoryListener);
		findViewById(R.id.life).setOnClickListener(categoryListener);
		findViewById(R.id.beauty).setOnClickListener(categoryListener);

		GridView imageGrid = (GridView) findViewById(R.id.picture_grid);
		// The adapter starts on an empty list, so the grid stays empty until a pick returns.
		imageAdapter = new UrlGridAdapter(this, selectedImages);
		imageGrid.setAdapter(imageAdapter);
		super.onCreate(savedInstanceState);
	}
}
