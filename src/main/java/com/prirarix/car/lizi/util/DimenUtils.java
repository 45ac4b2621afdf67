/*
 * Converts dimension resources to pixel counts for the current display.
 */
package com.prirarix.car.lizi.util;

import android.content.Context;

public class DimenUtils {

    /**
     * The dimension resource in whole pixels for this screen.
     */
    public static int dimenPixels(Context context, int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and returns at least 1 for any non-zero
        // size.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixel(Context context, int dimenRes) {
        return dimenPixels(context, dimenRes);
    }
}
