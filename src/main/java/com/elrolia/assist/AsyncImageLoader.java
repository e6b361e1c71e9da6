/*
 * loadInto answers from the memory cache when it can; otherwise it queues a Request and wakes
 * loaderThread, which runs loadLoop until interrupted. loadLoop takes fresh requests before
 * retries and calls load to fetch the file into the disk cache and decode a subsampled bitmap. It
 * then stores the bitmap in memoryCache and posts it to the main thread. The two request lists and
 * the pause flag are checked under the loaderThread monitor, which loadInto notifies after each
 * add.
 */
package com.elrolia.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads thumbnails of the router's photos over HTTP on one background thread, keeping a copy of
 * each file in ImageCache and the decoded thumbnails in memory. The thread waits on its own monitor
 * while there is nothing to load or while loadingPaused is set.
 */
public final class AsyncImageLoader {
    /**
     * Target edge in pixels: load halves the decode while both halved sides stay at or above this.
     */
    private static final int THUMB_SIZE = 160;

    public static boolean loadingPaused = false;

    /**
     * New requests are always served before any in retryRequests, so a failed load waits behind
     * fresh ones.
     */
    public final List<Request> pendingRequests = Collections.synchronizedList(new ArrayList<Request>());
    public final List<Request> retryRequests = Collections.synchronizedList(new ArrayList<Request>());
    public final Thread loaderThread;

    private final ImageCache fileCache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bounded by bitmap bytes rather than entry count: at 4 bytes per pixel, 4 MiB holds about 40
     * thumbnails of 160 by 160.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static final class Request {
        final String url;
        final ImageView imageView;
        /**
         * Tag of the view when queued; the result is shown only if the view still has an equal
         * tag, so a view reused for another item is not overwritten.
         */
        final Object tag;
        final int position;
        int attempts = 0;

        Request(String url, ImageView imageView, int position) {
            this.url = url;
            this.imageView = imageView;
            this.tag = imageView.getTag();
            this.position = position;
        }
    }

    public AsyncImageLoader(Context context) {
        fileCache = new ImageCache(context);
        loaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadLoop();
            }
        }, "thumbnail-loader");
        // Daemon, so the endless loop does not keep the process alive.
        loaderThread.setDaemon(true);
        loaderThread.start();
    }

    /** Shows the thumbnail of url in imageView, from memory at once or after loading it. */
    public final void loadInto(String url, Context context, ImageView imageView, int position) {
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The synchronized list makes the add itself safe; the monitor is taken because notify
        // requires holding it.
        pendingRequests.add(new Request(url, imageView, position));
        synchronized (loaderThread) {
            loaderThread.notify();
        }
    }

    /** Shows the thumbnail of url if it is in memory, otherwise clears the view. */
    public final void showCached(String url, ImageView imageView) {
        imageView.setImageBitmap(memoryCache.get(url));
    }

    private void loadLoop() {
        while (true) {
            Request request;
            synchronized (loaderThread) {
                // A loop rather than a single wait, so a spurious wakeup or a notify while paused
                // goes back to waiting.
                while (loadingPaused || (pendingRequests.isEmpty() && retryRequests.isEmpty())) {
                    try {
                        loaderThread.wait();
                    } catch (InterruptedException e) {
                        // Interrupting loaderThread is the only way the loop ends.
                        return;
                    }
                }
                // Both lists are checked inside the monitor, so at least one is non-empty here.
                request = !pendingRequests.isEmpty() ? pendingRequests.remove(0) : retryRequests.remove(0);
            }
            final Bitmap bitmap = load(request.url);
            if (bitmap == null) {
                // One more try after the other requests.
                if (++request.attempts < 2) {
                    retryRequests.add(request);
                }
                continue;
            }
            // Cached on the loader thread before posting, so a later loadInto for the same url
            // hits memory even if this view was reused.
            memoryCache.put(request.url, bitmap);
            final Request done = request;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Object tag = done.imageView.getTag();
                    // Compares tags null-safely; this runs on the main thread because views may
                    // only be touched there.
                    if (tag == null ? done.tag == null : tag.equals(done.tag)) {
                        done.imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    private Bitmap load(String url) {
        try {
            // A null file means there is no cache location, and it counts as a failed load.
            File file = fileCache.getCacheFile(url, 0);
            if (file == null) {
                return null;
            }
            // A missing or zero-length file is downloaded again; a non-empty file is decoded
            // without network access.
            if (!file.exists() || file.length() == 0) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = null;
                OutputStream out = null;
                try {
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    in = connection.getInputStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[16 * 1024];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    // Removes the partial file so the next attempt downloads afresh rather than
                    // decoding a truncated copy; the rethrow reaches the outer catch and yields
                    // null.
                    file.delete();
                    throw e;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                    } finally {
                        // The nested finally disconnects even if closing a stream throws.
                        connection.disconnect();
                    }
                }
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            // Example: 1280 by 960 gives sample 2 (640 by 480), then 4 (320 by 240); at 8 the
            // height 120 falls below 160, so the result is 320 by 240.
            while (bounds.outWidth / (sample * 2) >= THUMB_SIZE && bounds.outHeight / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, and so does a decode that yields no bitmap, so loadLoop
            // can retry.
            return null;
        }
    }
}
