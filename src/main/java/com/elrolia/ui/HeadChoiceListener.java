/*
 * Starts one of three avatar sources for MyInfoActivity, whose onActivityResult tells them apart
 * by request code: 1 camera, 0 gallery, 3 built-in heads.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class HeadChoiceListener implements DialogInterface.OnClickListener {
	final MyInfoActivity activity;

	HeadChoiceListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	// The order follows MyInfoActivity.choiceItems: camera, phone gallery, built-in heads.
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any index outside 0 to 2 starts nothing.
		switch (which) {
		case 0:
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full-size photo to a fixed temporary file on external storage.
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/faceImagetemp.jpg")));
			activity.startActivityForResult(captureIntent, 1);
			break;
		case 1:
			// Picks any image from the shared image store.
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pickIntent, 0);
			break;
		case 2:
			activity.startActivityForResult(new Intent(activity, HeaderImageActivity.class), 3);
			break;
		}
	}
}
