/*
 * Queues the image currently shown in the gallery pager. If a file named after the image owner
 * already exists in the camera directory, it asks the user first, and DownloadConfirmListener and
 * DownloadCancelListener handle the two buttons. Otherwise it adds a Job to
 * TaskActivity.finishedTasks, unless one with the same name is already listed.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;
import com.elrolia.util.StoragePaths;

import java.io.File;

final class GalleryDownloadListener implements View.OnClickListener {

	final GalleryActivity activity;
	
	GalleryDownloadListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		int position = this.activity.viewPager.getCurrentItem();
		// The local path is cameraDir, a separator and the owner name, so an owner of IMG_1.jpg is
		// checked as cameraDir/IMG_1.jpg.
		if (new File(StoragePaths.cameraDir + java.io.File.separator + this.activity.imageList.get(position).getOwner()).exists()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle(R.string.prompt);
			builder.setMessage(R.string.file_exist_conflict);
			// The position is passed in so that a later confirm acts on this image.
			builder.setPositiveButton(R.string.confirm, new DownloadConfirmListener(this, position));
			builder.setNegativeButton(R.string.cancel, new DownloadCancelListener(this));
			builder.create();
			builder.show();
		} else {
			boolean isExist = false;
			// Duplicates are found by name; the first match shows a toast and nothing is added.
			for (int i = 0; i < TaskActivity.finishedTasks.size(); i++) {
				if (TaskActivity.finishedTasks.get(i).getName().equals(this.activity.imageList.get(position).getOwner())) {
					Toast.makeText(this.activity, R.string.file_exist_in_cache, Toast.LENGTH_SHORT).show();
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				this.activity.cacheHelper = new Job();
				this.activity.cacheHelper.setRetryCount(R.drawable.ic_image);
				this.activity.cacheHelper.setName(this.activity.imageList.get(position).getOwner());
				this.activity.cacheHelper.setUrl(this.activity.imageList.get(position).getTitle());
				try {
					// If reading the SMB length fails, the trace is printed and the job is added
					// without a start value.
					this.activity.cacheHelper.setStartedAt(((int) new jcifs.smb.SmbFile(this.activity.imageList.get(position).getTitle()).length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				TaskActivity.finishedTasks.add(this.activity.cacheHelper);
				Toast.makeText(this.activity, R.string.operation_successful, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
