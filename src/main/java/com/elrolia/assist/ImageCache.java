/*
 * Maps image URLs to files in one cache folder, chosen at construction: a LazyList folder on
 * external storage when it is mounted, else the app's internal cache dir, created if absent. File
 * names keep only the text after the URL's last slash.
 */
package com.elrolia.assist;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class ImageCache {

    private File cacheDir;

    public ImageCache(Context context) {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(Environment.getExternalStorageDirectory(),"LazyList");
        else
            cacheDir = context.getCacheDir();

        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public final File getCacheFile(String url, int form) {

        File result = null;

        try {

            if (url != null) {

                String filename;

                int index = url.lastIndexOf("/");
                if (index == -1) {
                    filename = url;
                } else {
                    filename = url.substring(index + 1);
                }

                if (form != 0) {
                    filename = "large_" + filename;
                }

                result = new File(cacheDir, filename);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
