/*
 * Offers the same three avatar sources for MainActivity, but the dialog positions come from its
 * optionHead, optionLocal and optionCamera fields, so the item order is set there. Results return
 * by request code: 3 built-in heads, 0 gallery, 1 camera.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class HeadOptionClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    HeadOptionClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The checks run in order, so if two option fields held the same index the first match
        // wins; an index matching none starts nothing.
        if (which == activity.optionHead) {
            activity.startActivityForResult(new Intent(activity, HeaderImageActivity.class), 3);
        } else if (which == activity.optionLocal) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(pickIntent, 0);
        } else if (which == activity.optionCamera) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
                    Environment.getExternalStorageDirectory() + "/faceImagetemp.jpg")));
            activity.startActivityForResult(captureIntent, 1);
        }
    }
}
