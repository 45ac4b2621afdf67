/*
 * Stand-in for the pull-to-refresh library's PullToRefreshGridView, written for this project.
 * Unlike a wrapper layout it is itself a GridView (usable from XML, castable to GridView), and
 * getRefreshableView() returns the view itself. Pulls are read from the touches passing through
 * dispatchTouchEvent (see PullTracker); no header or animation is drawn.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class PullToRefreshGridView extends GridView implements PullToRefreshBase<GridView> {

	private final PullTracker<GridView> tracker = new PullTracker<GridView>(this, this);

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		tracker.onTouch(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public Mode getMode() {
		return tracker.mode;
	}

	@Override
	public void setMode(Mode mode) {
		tracker.mode = mode;
	}

	@Override
	public GridView getRefreshableView() {
		return this;
	}

	@Override
	public void setOnRefreshListener(OnRefreshListener2<GridView> listener) {
		tracker.refreshListener = listener;
	}

	@Override
	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return tracker.loadingLayoutProxy;
	}

	@Override
	public void onRefreshComplete() {
		// Only the flag is cleared; the library also animates its header back out of sight, and
		// this stub never shows a header.
		tracker.refreshing = false;
	}

	@Override
	public boolean isRefreshing() {
		return tracker.refreshing;
	}
}
