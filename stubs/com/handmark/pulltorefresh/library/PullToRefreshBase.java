/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase, written for this project.
 * Here it is an interface: PullToRefreshListView is itself a ListView and PullToRefreshGridView
 * itself a GridView, and both implement it. It serves the names the app uses: Mode,
 * OnRefreshListener2, getLoadingLayoutProxy(), onRefreshComplete() and isRefreshing().
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {

	/** PULL_FROM_START: only a pull down refreshes. BOTH: a pull up at the end also loads more. */
	enum Mode {
		/**
		 * The library's Mode also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY, which this
		 * stub lacks.
		 */
		PULL_FROM_START, BOTH
	}

	interface OnRefreshListener2<V extends View> {

		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	Mode getMode();

	void setMode(Mode mode);

	T getRefreshableView();

	void setOnRefreshListener(OnRefreshListener2<T> listener);

	LoadingLayoutProxy getLoadingLayoutProxy();

	/** Refresh complete: a new pull can start. */
	void onRefreshComplete();

	/** True from a pull until onRefreshComplete(). */
	boolean isRefreshing();
}
