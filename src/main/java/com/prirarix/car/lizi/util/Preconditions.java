/*
 * Static guards that throw unchecked exceptions: NullPointerException for a null value,
 * IllegalArgumentException for a null or empty string.
 */
package com.prirarix.car.lizi.util;

import android.text.TextUtils;

/**
 * Argument checks for the senders. Each one throws with the caller's message.
 */
public class Preconditions {

    public static void checkNotNull(Object value, String msg) {
        // Only null fails; an empty string passes this check.
        if (value == null) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * Null and "" both fail.
     */
    public static void checkNotEmpty(String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(msg);
        }
    }
}
