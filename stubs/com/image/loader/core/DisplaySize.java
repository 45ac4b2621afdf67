/*
 * Stand-in for the image loader library's DisplaySize, written for this project: a width and
 * height in pixels used as BitmapLoader's maximum decode size.
 */
package com.image.loader.core;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplaySize {

	private final int width;
	private final int height;

	private DisplaySize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The size of the screen. */
	public static DisplaySize get(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new DisplaySize(metrics.widthPixels, metrics.heightPixels);
	}

	/** This size divided by factor (at least 1 pixel each way). */
	public DisplaySize scaleDown(int factor) {
		return new DisplaySize(Math.max(1, width / factor), Math.max(1, height / factor));
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
