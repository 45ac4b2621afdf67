/*
 * Stand-in for the pull-to-refresh library's obfuscated type `e`, written for this project.
 * It is the view handed to the callbacks of `m`; every pull-to-refresh view is one (see PullToRefreshBase).
 */
package com.handmark.pulltorefresh.library;

public interface e {

	LoadingLayoutProxy getLoadingLayoutProxy();
}
