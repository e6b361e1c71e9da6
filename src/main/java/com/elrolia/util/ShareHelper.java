/*
 * Builds ACTION_SEND intents and hands each to startChooser, which wraps it in a chooser and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since Android needs that flag to
 * start an activity from a non-activity context. Text shares put an optional title and a link into
 * EXTRA_TEXT. File shares attach a file URI with a MIME type taken from the file's extension.
 */
package com.elrolia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.elrolia.R;

import java.io.File;

/**
 * Shares text, links and files through the system share sheet.
 */
public final class ShareHelper {

    /**
     * Only static helpers; no instances.
     */
    private ShareHelper() {
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void shareLink(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null title gives the link alone; otherwise a space joins them, e.g. "Clip" and link u
        // give "Clip u".
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + url);
        startChooser(context, intent, context.getString(R.string.share_title));
    }

    // Shares the named platform's post: title and link as text
    public static void shareToPlatform(Context context, String platform, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + url);
        // The platform string is used only as the chooser title; the intent is the same as in
        // shareLink.
        startChooser(context, intent, platform);
    }

    // An address with a scheme (http, smb...) is shared as a link, anything else as a local file
    public static void shareFile(Context context, String path) {
        if (path.contains("://")) {
            // The last path segment serves as the subject.
            shareLink(context, new File(path).getName(), path);
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        String name = file.getName();
        String type = name.lastIndexOf('.') < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        intent.setType(type == null ? "*/*" : type);
        // The file is attached as a file URI, not as a content URI.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startChooser(context, intent, context.getString(R.string.share_title));
    }

    public static void showAppShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // Both subject and text come from string resources.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_text));
        startChooser(activity, intent, activity.getString(R.string.share_title));
    }
}
