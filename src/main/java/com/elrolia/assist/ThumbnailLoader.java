package com.elrolia.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads small thumbnails of local images off the UI thread. Each request is keyed by the image id,
 * which the caller also puts in the view's tag; a result is shown only if the view still carries
 * that id, so recycled grid cells never show another image's thumbnail.
 */
public final class ThumbnailLoader {
    private static final int THUMB_SIZE = 120;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ThumbnailLoader(Context context) {
    }

    public final void displayImage(final String id, final String path, final ImageView imageView) {
        Bitmap cached = cache.get(id);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageBitmap(null);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decodeThumbnail(path);
                if (bitmap == null) {
                    return;
                }
                cache.put(id, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at THUMB_SIZE or more.
     */
    static Bitmap decodeThumbnail(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int scale = 1;
        while (bounds.outWidth / (scale * 2) >= THUMB_SIZE && bounds.outHeight / (scale * 2) >= THUMB_SIZE) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }
}
