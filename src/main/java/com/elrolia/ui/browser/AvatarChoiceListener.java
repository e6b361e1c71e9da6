/*
 * Avatar source dialog for MyWeiYouFragment, ordered built-in heads, gallery, camera; launching
 * through the fragment delivers the result to the fragment's own onActivityResult, keyed by
 * request codes 3, 0 and 1.
 */
package com.elrolia.ui.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elrolia.ui.HeaderImageActivity;

import java.io.File;

final class AvatarChoiceListener implements DialogInterface.OnClickListener {
	final MyWeiYouFragment fragment;

	AvatarChoiceListener(MyWeiYouFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Other positions start nothing.
		switch (which) {
		case 0:
			fragment.startActivityForResult(new Intent(fragment.getActivity(), HeaderImageActivity.class), 3);
			break;
		case 1:
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			fragment.startActivityForResult(pickIntent, 0);
			break;
		case 2:
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The photo goes to the same fixed temporary file that the activity dialogs use.
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory() + "/faceImagetemp.jpg")));
			fragment.startActivityForResult(captureIntent, 1);
			break;
		}
	}
}
