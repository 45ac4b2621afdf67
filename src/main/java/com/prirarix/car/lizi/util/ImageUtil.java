/*
 * Prepares pictures for upload: getImageState decides whether a file needs re-encoding,
 * decodeBitmap decodes it with its longest side at most MAX_SIDE, and saveBitmap writes the result
 * as JPEG. Decoding takes two passes, first reading only the bounds to choose a subsample factor,
 * then decoding at that factor, so a large camera picture is never held in memory at full size.
 */
package com.prirarix.car.lizi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture files picked on the phone: decoding them at a size fit to show or send, and writing
 * them back as JPEG.
 */
public class ImageUtil {

    /**
     * Longest side, in pixels, of a picture that is sent or shown.
     */
    private static final int MAX_SIDE = 800;

    /**
     * A file up to this many bytes with no side over MAX_SIDE is sent as it is.
     */
    private static final long MAX_BYTES = 200 * 1024;

    /**
     * Decodes the file, subsampled by a power of two so it is no more than about twice MAX_SIDE
     * on its longest side. Returns null when the file is missing or is not a picture.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When the bounds can't be read, longest is not positive, the loop below never runs and
        // the second decode returns null.
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles sample while another halving would still leave at least MAX_SIDE: for a
        // 3264-pixel side, 3264/2=1632 and 3264/4=816 pass, 3264/8=408 stops, so sample is 4 and
        // the decoded side about 816.
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // The same options object is reused, so the flag must be switched off or the second pass
        // would again return no pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Like loadBitmap, then scaled down so the longest side is at most MAX_SIDE. Returns null
     * when the file cannot be decoded.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = loadBitmap(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        // A picture already within MAX_SIDE, such as one under 1600 pixels decoded at sample 1 and
        // smaller than 800, is returned without copying.
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        // Scales proportionally: 816x612 becomes 800x600, since 612*800/816 = 600. Math.max(1, …)
        // keeps a very thin picture from getting a zero side, which createScaledBitmap rejects.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, width * MAX_SIDE / longest), Math.max(1, height * MAX_SIDE / longest), true);
        // createScaledBitmap may hand back its source unchanged; recycling only a distinct source
        // frees the large bitmap without freeing the one returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * Writes the bitmap to path as a JPEG. Nothing is written for a null bitmap; a write error
     * is printed and leaves whatever part of the file was written.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 85 on the JPEG scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                // Close is tried even after a failed write, and an error while closing is ignored.
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 0 when the picture may be sent as it is; 1 when it is larger than MAX_BYTES or has a side
     * over MAX_SIDE and should be re-encoded with decodeBitmap first. A file that is missing or
     * not a decodable picture gives 0, so it is never deleted for re-encoding.
     */
    public static int getImageState(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Bounds of zero or less mean the decoder couldn't read the file.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0;
        }
        // Either condition alone gives 1: a 640x480 picture of 300 KB exceeds MAX_BYTES (204800
        // bytes), and a 1024x768 one exceeds MAX_SIDE whatever its size.
        if (options.outWidth > MAX_SIDE || options.outHeight > MAX_SIDE
                || new File(path).length() > MAX_BYTES) {
            return 1;
        }
        return 0;
    }
}
