/*
 * Keeps the application-wide AppState across activity recreation. onSaveInstanceState writes it
 * under the key "appentity", and onCreate reads it back from the same key before the framework's
 * own onCreate runs. Subclasses can put their setup in afterCreate, which runs last in onCreate,
 * or override onCreate and call super themselves.
 */
package com.prirarix.car.lizi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.prirarix.car.lizi.application.App;
import com.prirarix.car.lizi.application.AppState;

import java.util.ArrayList;

public abstract class BaseActivity extends Activity {
	private final String logTag;
	private ArrayList activityTasks;

	public BaseActivity() {
		activityTasks = new ArrayList();
		logTag = getClass().getSimpleName();
	}

	protected void afterCreate() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		App app = (App) getApplication();
		app.initImageLoader();
		Log.d(logTag, "  onCreate");
		// A null bundle means a fresh start, so the application's current state is kept; otherwise
		// it is replaced by the saved one.
		if (savedInstanceState != null) {
			Log.d(logTag, "  onCreate != null");
			AppState appState = (AppState) savedInstanceState
					.getSerializable("appentity");
			app.setAppState(appState);
			Log.d(logTag, "onCreate app.getUserLoginVo();  "
					+ app.getLoginUser());
		}
		super.onCreate(savedInstanceState);
		afterCreate();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d(logTag, "onSaveInstanceState");
		if (savedInstanceState != null) {
			Log.d(logTag, "  onRestoreInstanceState != null");
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 保存instanceState
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(logTag, "onSaveInstanceState");
		App app = (App) getApplication();
		outState.putSerializable("appentity", app.getAppState());
		Log.d(logTag, "onSaveInstanceState  app.getUserLoginVo(); "
				+ app.getLoginUser());
		super.onSaveInstanceState(outState);
	}

}
