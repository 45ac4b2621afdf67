/*
 * Stand-in for the label holder returned by getLoadingLayoutProxy() of the pull-to-refresh library,
 * written for this project. The stand-in draws no header, so the label is only kept.
 */
package com.handmark.pulltorefresh.library;

public class LoadingLayoutProxy {

	private CharSequence lastUpdatedLabel;

	public void setLastUpdatedLabel(CharSequence label) {
		lastUpdatedLabel = label;
	}

	public CharSequence getLastUpdatedLabel() {
		return lastUpdatedLabel;
	}
}
