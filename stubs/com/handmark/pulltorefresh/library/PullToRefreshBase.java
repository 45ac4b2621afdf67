/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase, written for this project.
 * Here it is an interface: PullToRefreshListView is itself a ListView and PullToRefreshGridView
 * itself a GridView, and both implement it. It serves the plain names (Mode, OnRefreshListener2)
 * and the obfuscated ones (e, m, k(), j()) used by the app.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> extends e {

	/** PULL_FROM_START: only a pull down refreshes. BOTH: a pull up at the end also loads more. */
	enum Mode {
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

	void setOnRefreshListener(m listener);

	/** Refresh complete: a new pull can start. */
	void k();

	/** True from a pull until k(). */
	boolean j();
}
