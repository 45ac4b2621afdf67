/*
 * Resolves references against ServerConfig.baseUrl at call time, so a later server switch changes
 * only URLs built afterwards. buildUrl and getFullUrl return exactly what getImageUrl returns.
 */
package com.prirarix.car.lizi.util;

import android.text.TextUtils;

/**
 * Turns a stored image reference (e.g. "clz/files/a.jpg") into the URL it is served from.
 */
public class ImageUrlUtils {

    /**
     * null and "" come back unchanged, a value starting with "http" is already a URL, anything
     * else is put behind ServerConfig.baseUrl.
     */
    public static String getImageUrl(String path) {
        // Any value beginning with "http", including "https", is left untouched.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // Plain concatenation with no slash added or removed, so the separator must already be on
        // baseUrl or on path.
        return ServerConfig.baseUrl + path;
    }

    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    public static String getFullUrl(String path) {
        return getImageUrl(path);
    }
}
