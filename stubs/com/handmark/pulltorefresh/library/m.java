/*
 * Stand-in for the pull-to-refresh library's obfuscated listener `m`, written for this project.
 * a(e) is called on a pull down from the start of the list, b(e) on a pull up at its end.
 */
package com.handmark.pulltorefresh.library;

public interface m {

	void a(e refreshView);

	void b(e refreshView);
}
