/*
 * Runnable that loads activity.bitmap for activity.path, then always calls activity.showImage,
 * even when loading fails or no file is found.
 */
package com.elrolia.ui;


import java.io.File;

//加载图片线程
final class ImageLoadTask implements Runnable {
    final ImageViewActivity activity;

    ImageLoadTask(ImageViewActivity imageViewActivity) {
        activity = imageViewActivity;
    }

    @Override
    public final void run() {
        try {
            // A path containing "http:" is read from its cache file when that file exists;
            // otherwise it is downloaded and decoded from bytes. A local path is decoded only if
            // the file exists, and bitmap is left unchanged otherwise.
            if (activity.path.contains("http:")) {
                activity.imageFile = activity.imageLoader.getCacheFile(activity.path, 1);
                if (activity.imageFile.exists()) {
                    activity.bitmap = ImageViewActivity.decodeScaledFile(activity.imageFile);
                } else {
                    activity.imageData = activity.download(activity.path);
                    activity.bitmap = activity.decodeSampled(activity.imageData);
                }
            } else {
                activity.imageFile = new File(activity.path);
                if (activity.imageFile.exists()) {
                    activity.bitmap = ImageViewActivity.decodeScaledFile(activity.imageFile);
                }
            }
        } catch (Exception e) {
            // Errors are only printed, so showImage still runs below.
            e.printStackTrace();
        }
        activity.showImage();
    }
}
