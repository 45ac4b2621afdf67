/*
 * Two screen helpers: an action counter kept in a static map shared by every instance, and a call
 * that dismisses the soft keyboard.
 */
package com.prirarix.car.lizi.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

public class ActivityStatHelper {

    /**
     * Number of recorded actions per screen class, for the life of the process.
     */
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    /**
     * Counts one user action on the screen and logs the running total.
     */
    public void record(Activity activity) {
        // Counts are keyed by simple class name, so two screen classes with the same simple name
        // in different packages share one total.
        String name = activity.getClass().getSimpleName();
        int count;
        // Locking on the map makes the read, increment and put one step, so two concurrent calls
        // for the same screen can't both store the same total; the log call stays outside the
        // lock.
        synchronized (counts) {
            Integer old = counts.get(name);
            count = old == null ? 1 : old + 1;
            counts.put(name, count);
        }
        Log.d("ActivityStatHelper", name + " " + count);
    }

    /**
     * Closes the soft keyboard of the focused view, if any.
     */
    public void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
