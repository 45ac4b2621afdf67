/*
 * Small working replacement for the image loader library's BitmapLoader, written for this project.
 * loadImage decodes a local image file on a small thread pool, sampled down (inSampleSize) to fit
 * the max size, and sets it on the ImageView on the main thread, unless the view was given another
 * path meanwhile. The loading image is shown while decoding, the failed image when the file cannot
 * be decoded. Decoded bitmaps are kept in a memory cache when it is enabled. Disk cache and auto
 * rotation are only stored.
 */
package com.image.loader;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.image.loader.core.DisplaySize;

public class BitmapLoader {

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The path each view should show now; touched on the main thread only. */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
	private boolean memoryCacheEnabled;
	private boolean diskCacheEnabled;
	private boolean autoRotation;
	private DisplaySize maxSize;
	private int threadPoolSize = 3;

	private ExecutorService executor;
	private LruCache<String, Bitmap> memoryCache;

	public BitmapLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void setBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	public void setMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
	}

	public void setDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	public void setAutoRotation(boolean enabled) {
		autoRotation = enabled;
	}

	public void setMaxSize(DisplaySize size) {
		maxSize = size;
	}

	/** Takes effect if called before the first loadImage. */
	public void setThreadPoolSize(int size) {
		threadPoolSize = size;
	}

	public void loadImage(final ImageView imageView, final String path) {
		wanted.put(imageView, path);
		if (memoryCacheEnabled && path != null) {
			Bitmap cached = getMemoryCache().get(path);
			if (cached != null) {
				imageView.setImageBitmap(cached);
				return;
			}
		}
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		final DisplaySize size = maxSize != null ? maxSize : DisplaySize.get(context);
		final Bitmap.Config config = bitmapConfig;
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(path, size, config);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						show(imageView, path, bitmap);
					}
				});
			}
		});
	}

	private void show(ImageView imageView, String path, Bitmap bitmap) {
		if (bitmap != null && memoryCacheEnabled) {
			getMemoryCache().put(path, bitmap);
		}
		if (!TextUtils.equals(path, wanted.get(imageView))) {
			return;
		}
		wanted.remove(imageView);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (loadFailedImage != 0) {
			imageView.setImageResource(loadFailedImage);
		}
	}

	private static Bitmap decode(String path, DisplaySize size, Bitmap.Config config) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		while (options.outWidth / sample > size.getWidth()
				|| options.outHeight / sample > size.getHeight()) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		options.inPreferredConfig = config;
		return BitmapFactory.decodeFile(path, options);
	}

	private ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "BitmapLoader");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}

	private LruCache<String, Bitmap> getMemoryCache() {
		if (memoryCache == null) {
			int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
			memoryCache = new LruCache<String, Bitmap>(maxBytes) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
		}
		return memoryCache;
	}
}
