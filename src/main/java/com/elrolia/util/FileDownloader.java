/*
 * Streams an HTTP GET into a local file while driving a ProgressDialog as a percentage of the
 * Content-Length. The streams and the connection are closed in nested finally blocks.
 */
package com.elrolia.util;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    /**
     * Returns null without creating a file when the response code is not 200; IOExceptions from
     * connecting or reading propagate to the caller.
     */
    public static File downloadFile(final String fileUrl, final String filePath, final ProgressDialog progressDialog) throws IOException {
        File file = null;
        URL url = new URL(fileUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            if (conn.getResponseCode() == 200) {
                // getContentLength gives -1 when the server sends no length, and then the progress
                // update below is skipped.
                float totalSize = conn.getContentLength();
                progressDialog.setMax(100);
                InputStream is = conn.getInputStream();
                FileOutputStream fileOutputStream = null;
                try {
                    file = new File(filePath);
                    fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int ch = 0;
                    float downloadSize = 0;
                    while ((ch = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, ch);
                        fileOutputStream.flush();
                        downloadSize += ch;
                        if (totalSize > 0) {
                            // Example: 4096 of 16384 bytes gives (int)(0.25 * 100) = 25.
                            int progress = (int) (downloadSize / totalSize * 100);
                            progressDialog.setProgress(progress);
                        }
                    }
                } finally {
                    // Nested finally so the input stream is closed even if closing the file
                    // throws.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
        return file;
    }
}
