/*
 * Screen for choosing the app-wide project mode. onCreate reads the mode from App into
 * categoryIndex and draws the two icons from it. ProjectFilterListener and ProjectConfirmListener
 * are created with this activity, so they share categoryIndex and app with it.
 */
package com.prirarix.car.lizi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.listener.BackClickListener;

/**
 * Chooses the project mode the topic lists and uploads use: 0 for none, 1 for the event.
 */
public class ProjectActivity extends BaseActivity {
	App app;
	/**
	 * Holds App's mode while the screen is open; only the values 0 and 1 have an icon.
	 */
	int categoryIndex;

	private ImageView nullIcon;
	private ImageView activityIcon;

	private View.OnClickListener postListener = new ProjectConfirmListener(this);
	private View.OnClickListener filterListener = new ProjectFilterListener(this);

	/**
	 * Marks the icon of categoryIndex as selected and resets the other. Any other value leaves
	 * both icons unchanged.
	 */
	final void updateFilterIcons() {
		// For example, a mode of 2 matches no case, so both icons keep what the layout drew.
		switch (categoryIndex) {
		case 0:
			nullIcon.setImageResource(R.drawable.filter_selected);
			activityIcon.setImageResource(R.drawable.filter_null);
			break;
		case 1:
			activityIcon.setImageResource(R.drawable.filter_selected);
			nullIcon.setImageResource(R.drawable.filter_null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_project);
		app = (App) getApplication();
		findViewById(R.id.ivback1).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.ivback2).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.post).setOnClickListener(postListener);
		nullIcon = (ImageView) findViewById(R.id.iv_filter_null);
		activityIcon = (ImageView) findViewById(R.id.iv_activity);
		findViewById(R.id.filter_null).setOnClickListener(filterListener);
		findViewById(R.id.activity).setOnClickListener(filterListener);
		// The screen opens showing the current mode.
		categoryIndex = app.getMode();
		// Must come after both icons are found, because an earlier call would reach image views
		// that are still null.
		updateFilterIcons();
		super.onCreate(savedInstanceState);
	}
}
