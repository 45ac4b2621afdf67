/*
 * A one-method forwarder; any change to the URL rule belongs in ImageUrlUtils.getImageUrl.
 */
package com.prirarix.car.lizi.util;

/**
 * Same rule as ImageUrlUtils.
 */
public class ImageUrlUtil {

    public static String getImageUrl(String path) {
        return ImageUrlUtils.getImageUrl(path);
    }
}
