/*
 * Lets the user pick a category from five rows and confirm it. The choice lives in category: an
 * empty string means all, and the four Chinese labels name the other rows. updateFilterImages
 * redraws the five check images from category, and onCreate seeds category from the application
 * before the first draw. SortConfirmListener handles confirm and SortCategoryListener handles row
 * clicks; both are built with this activity.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;

public class SortActivity extends BaseActivity {
	private ImageView allImage;
	private ImageView huaxuImage;
	private ImageView carImage;
	private ImageView lifeImage;
	private ImageView beautyImage;

	String category;

	App app;

	/**
	 * When category matches, exactly one image gets filter_selected and the other four get
	 * filter_null; for example, "香车" selects carImage. A null or unknown category matches no
	 * branch and leaves the images as they were, which on the first draw means as the layout set
	 * them.
	 */
	final void updateFilterImages() {
		if ("".equals(category)) {
			allImage.setImageResource(R.drawable.filter_selected);
			huaxuImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("花絮".equals(category)) {
			huaxuImage.setImageResource(R.drawable.filter_selected);
			allImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("香车".equals(category)) {
			carImage.setImageResource(R.drawable.filter_selected);
			allImage.setImageResource(R.drawable.filter_null);
			huaxuImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("生活".equals(category)) {
			lifeImage.setImageResource(R.drawable.filter_selected);
			allImage.setImageResource(R.drawable.filter_null);
			huaxuImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			beautyImage.setImageResource(R.drawable.filter_null);
		} else if ("美女".equals(category)) {
			beautyImage.setImageResource(R.drawable.filter_selected);
			allImage.setImageResource(R.drawable.filter_null);
			huaxuImage.setImageResource(R.drawable.filter_null);
			carImage.setImageResource(R.drawable.filter_null);
			lifeImage.setImageResource(R.drawable.filter_null);
		}

	}

	/**
	 * Listeners are field initializers, built with this activity before onCreate binds the five
	 * images.
	 */
	private View.OnClickListener postClickListener = new SortConfirmListener(
			this);

	private View.OnClickListener filterClickListener = new SortCategoryListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are bound and listeners attached before super.onCreate, so BaseActivity's state
		// restore runs after this setup.
		setContentView(R.layout.activity_sort);
		app = (App) getApplication();
		findViewById(R.id.ivback1).setOnClickListener(
				new BackClickListener(this));
		findViewById(R.id.ivback2).setOnClickListener(
				new BackClickListener(this));
		findViewById(R.id.post).setOnClickListener(postClickListener);

		allImage = (ImageView) findViewById(R.id.iv_all);
		huaxuImage = (ImageView) findViewById(R.id.iv_huaxu);
		carImage = (ImageView) findViewById(R.id.iv_car);
		lifeImage = (ImageView) findViewById(R.id.iv_life);
		beautyImage = (ImageView) findViewById(R.id.iv_beauty);

		// All five rows share filterClickListener.
		findViewById(R.id.all).setOnClickListener(filterClickListener);

		findViewById(R.id.huaxu).setOnClickListener(filterClickListener);

		findViewById(R.id.car).setOnClickListener(filterClickListener);

		findViewById(R.id.life).setOnClickListener(filterClickListener);

		findViewById(R.id.beauty).setOnClickListener(filterClickListener);
		// The starting category is read from app.getCategory() and shown before super.onCreate runs.
		category = app.getCategory();
		updateFilterImages();
		super.onCreate(savedInstanceState);
	}
}
