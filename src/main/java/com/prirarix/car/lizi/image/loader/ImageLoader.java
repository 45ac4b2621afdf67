/*
 * Every display call goes through load. load records which key the view wants, then either shows a
 * cached bitmap at once on the calling thread or queues fetch on the three-thread pool. The pool
 * thread caches the result and posts back to the main looper, which sets the bitmap only if the
 * view still wants that key. Callers must be on the main thread because load writes viewUrls, and
 * a() ends all loading for good.
 */
package com.prirarix.car.lizi.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from URLs into ImageViews: a plain GET on a small pool of threads, decoded
 * bitmaps kept in memory, the view set on the main thread.
 *
 * The two flags of every display call are (noCache, fullSize):
 * noCache - fetch again even if the picture is in memory, and do not keep it;
 * fullSize - decode up to the screen size instead of thumbnail size (used for the large topic
 * picture).
 *
 * A view shows only the picture last asked for it. The views' own tags are left alone (the
 * adapters keep positions there), so the last URL per view is kept here.
 */
public class ImageLoader {

    /**
     * Longest side of a decoded thumbnail, in pixels.
     */
    private static final int THUMB_SIDE = 480;

    /**
     * The longest screen side, but never less than THUMB_SIDE; on a 1080x1920 screen this is 1920.
     */
    private final int fullSide;

    /**
     * Its size is counted in kilobytes through sizeOf. Keys are the URL, with "#full" added for
     * full-size decodes.
     */
    private final LruCache<String, Bitmap> memoryCache;

    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Results are posted here because views may only be changed on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Touched on the main thread only.
     */
    private final Map<ImageView, String> viewUrls = new WeakHashMap<ImageView, String>();

    public ImageLoader(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        fullSide = Math.max(THUMB_SIDE, Math.max(dm.widthPixels, dm.heightPixels));
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A 480x360 ARGB_8888 bitmap has 1920 row bytes, so it costs 1920*360/1024 = 675
                // KB; the floor of 1 stops very small bitmaps from costing nothing.
                return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
            }
        };
    }

    public void displayImage(String url, ImageView imageView, boolean noCache, boolean fullSize) {
        // Takes the same path as loadImage, and neither one tells the caller when the picture is
        // set.
        load(url, imageView, noCache, fullSize, null, false);
    }

    /**
     * handler gets an empty message once the picture is on the view; nothing when it fails.
     */
    public void displayImage(Handler handler, String url, ImageView imageView, boolean noCache, boolean fullSize) {
        load(url, imageView, noCache, fullSize, handler, false);
    }

    /**
     * handler gets an empty message once loading has ended, whether the picture was shown or
     * could not be loaded, so a screen waiting on it is never left hidden.
     */
    public void displayImageWithHandler(Handler handler, String url, ImageView imageView, boolean noCache, boolean fullSize) {
        load(url, imageView, noCache, fullSize, handler, true);
    }

    public void loadImage(String url, ImageView imageView, boolean noCache, boolean fullSize) {
        load(url, imageView, noCache, fullSize, null, false);
    }

    /**
     * Shuts the loader down: stops the threads and empties the memory cache. Pictures still on
     * their way are dropped.
     */
    public void a() {
        // shutdownNow interrupts running fetches and drops queued ones. The cache is emptied as
        // well, so any later display call reaches execute and the stopped pool rejects it.
        executor.shutdownNow();
        memoryCache.evictAll();
        viewUrls.clear();
    }

    private void load(final String url, final ImageView imageView, final boolean noCache, final boolean fullSize,
            final Handler handler, final boolean notifyOnFailure) {
        // Thumbnail and full-size decodes of one URL are cached under separate keys, so one never
        // stands in for the other.
        final String key = fullSize ? url + "#full" : url;
        // Recorded before the cache check, so a fetch still running for the view's previous URL
        // finds the key changed and leaves the view alone.
        viewUrls.put(imageView, key);
        // With noCache the cache is not even read.
        Bitmap cached = noCache ? null : memoryCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            if (handler != null) {
                // On a cache hit the message is sent before load returns, without going through
                // the pool.
                handler.sendEmptyMessage(0);
            }
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                // Runs on a pool thread; fullSize decides the decode size.
                final Bitmap bitmap = fetch(url, fullSize ? fullSide : THUMB_SIDE);
                // Failures are never cached, so the next request for the URL goes to the network
                // again.
                if (bitmap != null && !noCache) {
                    memoryCache.put(key, bitmap);
                }
                // Posted even when bitmap is null, so that a failure can still notify a handler
                // that asked for it.
                mainHandler.post(new Runnable() {
                    public void run() {
                        // A recycled view that now wants another picture is left alone.
                        boolean current = key.equals(viewUrls.get(imageView));
                        if (bitmap != null && current) {
                            imageView.setImageBitmap(bitmap);
                        }
                        // Example: a failed fetch through displayImage(handler, ...) sends
                        // nothing, while displayImageWithHandler sends one message. A success for
                        // a view that has since asked for another URL also sends nothing, unless
                        // notifyOnFailure is set.
                        if (handler != null && ((bitmap != null && current) || notifyOnFailure)) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                });
            }
        });
    }

    /**
     * GETs the URL and decodes it, subsampled so the longest side is below twice maxSide.
     * Returns null on any network or decode failure.
     */
    private static Bitmap fetch(String url, int maxSide) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Waits at most 10 s to connect and 20 s between reads; a timeout surfaces as an
            // IOException and so returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200 means no picture.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // The whole body is buffered because BitmapFactory decodes the bytes twice below,
            // first for the bounds and then for the pixels.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            byte[] data = out.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. For
            // bytes that are not an image these stay at -1, so the loop leaves sample at 1 and the
            // full decode returns null.
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int longest = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Keeps halving until one more halving would bring the longest side under maxSide; a
            // 3000 px image with maxSide 480 stops at sample 4, which gives 750 px.
            while (longest / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // inSampleSize works in powers of two, which is why sample only ever doubles.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            // Any other failure to open or read the URL also means no picture, rather than an
            // uncaught exception on a pool thread.
            return null;
        } finally {
            if (conn != null) {
                // Disconnect runs on every path, including the early null returns.
                conn.disconnect();
            }
        }
    }
}
