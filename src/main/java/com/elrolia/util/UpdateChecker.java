/*
 * Checks for an app update by reading an XML manifest over HTTP and comparing its version code
 * with the installed package's. It can also open an APK file with the system installer.
 * fetchLatestInfo is static and needs no context, while the instance methods use the context given
 * to the constructor. isUpdateAvailable takes a FileInfo such as fetchLatestInfo returns.
 */
package com.elrolia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elrolia.model.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class UpdateChecker {

    /**
     * Returns null when the response status is not 200. If an exception occurs, it returns the
     * partly filled record, or null if the failure came before parsing started.
     */
    public static FileInfo fetchLatestInfo() {
        FileInfo appInfo = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileInfo vo = null;

        try {
            String path = "http://www.vendor.example/APP/android/update_smart.xml";
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET"); // 必须全大写
            // Connect and read each time out after 2000 ms, so a slow server fails quickly into
            // the catch.
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            int code = conn.getResponseCode();
            if (code == 200) {
                is = conn.getInputStream();
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                // 给XmlPullParser设置输入流参数
                parser.setInput(is, "UTF-8");
                // The first event is START_DOCUMENT, which creates the record before any START_TAG
                // tries to fill it.
                int type = parser.getEventType();
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            // Manifest tags are stored in FileInfo fields as follows: name to key,
                            // version to path, versionCode to size, desc to mime, and url to hash.
                            // Tag names match case-insensitively, and other tags are skipped. For
                            // example, <versionCode>12</versionCode> sets size to 12.
                            if ("name".equalsIgnoreCase(name)) {
                                vo.setKey(parser.nextText());
                            } else if ("version".equalsIgnoreCase(name)) {
                                vo.setPath(parser.nextText());
                            } else if ("versionCode".equalsIgnoreCase(name)) {
                                // A non-numeric versionCode throws NumberFormatException, which
                                // ends parsing through the catch.
                                vo.setSize(Integer.parseInt(parser.nextText()));
                            } else if ("desc".equalsIgnoreCase(name)) {
                                vo.setMime(parser.nextText());
                            } else if ("url".equalsIgnoreCase(name)) {
                                vo.setHash(parser.nextText());
                            }
                            break;
                        case XmlPullParser.START_DOCUMENT:
                            vo = new FileInfo();
                            break;
                        default:
                            break;
                    }
                    type = parser.next();
                }
                appInfo = vo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a parse failure still yields whatever was read so far
            appInfo = vo;
        } finally {
            // The stream is closed before disconnecting, and an IOException from close is only
            // logged.
            try {
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return appInfo;
    }

    /**
     * Returns -1 when the package is not installed, so any fetched code of 0 or more counts as
     * newer.
     */
    private int getInstalledVersionCode() {
        int versionCode = -1;
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.elrolia.storage", 0);
            versionCode = packageInfo.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private Context context = null;
    private FileInfo appInfo = null;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public final void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public final boolean isUpdateAvailable(FileInfo appInfo) {
        final int installedVersion = this.getInstalledVersionCode();

        try {
            // Compares the manifest's versionCode, kept in size, with the installed one: 12
            // against 11 gives true, and 11 against 11 gives false. Any exception, such as one
            // from a null appInfo, is logged and gives false.
            if (appInfo.getSize() > installedVersion) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
