/*
 * A TextView that keeps a running integer and displays it; show and hide switch between VISIBLE
 * and GONE, so a hidden bar takes no layout space.
 */
package com.prirarix.car.lizi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The bar of an image picker that shows how many images are selected. ImageSelectAdapter shows
 * it while at least one is selected and hands it each change of the count.
 */
public class TitleBarView extends TextView {

    /**
     * Starts at 0 and is never reset here, so it matches the real selection only if every check
     * and uncheck is reported.
     */
    private int count;

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * change is added to the count (+1 when an image is checked, -1 when unchecked).
     */
    public void updateCount(int change) {
        // No clamping: from 1, a change of -1 shows "0", and one more -1 shows "-1".
        count += change;
        setText(String.valueOf(count));
    }
}
