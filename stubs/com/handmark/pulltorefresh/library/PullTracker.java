/*
 * Part of the stand-in for the pull-to-refresh library, written for this project: the pull logic
 * shared by PullToRefreshListView and PullToRefreshGridView.
 * A touch that goes down while the list shows its start, moves down by more than THRESHOLD_DP and
 * is released with the list still at its start is a pull down. A touch that goes down at the end,
 * moves up by more than THRESHOLD_DP and is released at the end is a pull up (mode BOTH only).
 * No pull is taken while a refresh is running (until onRefreshComplete()).
 */
package com.handmark.pulltorefresh.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

final class PullTracker<T extends AbsListView> {

	static final int THRESHOLD_DP = 60;

	private final T view;
	private final PullToRefreshBase<T> owner;

	PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
	PullToRefreshBase.OnRefreshListener2<T> refreshListener;
	boolean refreshing;
	final LoadingLayoutProxy loadingLayoutProxy = new LoadingLayoutProxy();

	private boolean tracking;
	private float downY;
	private boolean downAtStart;
	private boolean downAtEnd;

	PullTracker(T view, PullToRefreshBase<T> owner) {
		this.view = view;
		this.owner = owner;
	}

	void onTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tracking = true;
			downY = event.getY();
			downAtStart = isAtStart();
			downAtEnd = isAtEnd();
			break;
		case MotionEvent.ACTION_UP:
			if (tracking && !refreshing) {
				float distance = event.getY() - downY;
				float threshold = THRESHOLD_DP * view.getResources().getDisplayMetrics().density;
				if (distance > threshold && downAtStart && isAtStart()) {
					pullDown();
				} else if (-distance > threshold && mode == PullToRefreshBase.Mode.BOTH
						&& downAtEnd && isAtEnd()) {
					pullUp();
				}
			}
			tracking = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			tracking = false;
			break;
		default:
			break;
		}
	}

	private void pullDown() {
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(owner);
		}
	}

	private void pullUp() {
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(owner);
		}
	}

	private boolean isAtStart() {
		if (view.getChildCount() == 0) {
			return true;
		}
		return view.getFirstVisiblePosition() == 0
				&& view.getChildAt(0).getTop() >= view.getListPaddingTop();
	}

	private boolean isAtEnd() {
		int childCount = view.getChildCount();
		if (childCount == 0) {
			return true;
		}
		View last = view.getChildAt(childCount - 1);
		return view.getLastVisiblePosition() == view.getCount() - 1
				&& last.getBottom() <= view.getHeight() - view.getListPaddingBottom();
	}
}
