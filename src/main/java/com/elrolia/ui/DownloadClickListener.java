/*
 * Queues a transfer for the image GalleryForLocalActivity is showing. It first requires the device
 * Wi-Fi and makes sure the remote photo folder exists. If a file with the entry's name is already
 * there, it asks before continuing. Otherwise it adds a new Job to the shared
 * TaskActivity.runningTasks list, unless a job with that name is already queued.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.storage.R;
import com.elrolia.util.SmbHelper;

import java.io.File;

import jcifs.smb.SmbFile;

final class DownloadClickListener implements View.OnClickListener {

	final GalleryForLocalActivity activity;
	
	DownloadClickListener(GalleryForLocalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			// Without the device Wi-Fi the click only shows no_connection, and no remote call is
			// made.
			if (!activity.shareHelper.isOnDeviceWifi()) {
				Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
				return;
			}
			// Creates the folder at SmbHelper.photoUrl when it is absent, before looking for the
			// file inside it.
			SmbFile photoPath = new SmbFile(SmbHelper.photoUrl);
			if (!photoPath.exists()) {
				photoPath.mkdir();
			}
			// The target path is the folder plus the current entry's getEmail() value, which is
			// also the name used for the job.
			photoPath = new SmbFile(SmbHelper.photoUrl + File.separator + activity.imagePaths.get(activity.currentIndex).getEmail());
			if (photoPath.exists()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.prompt);
				builder.setMessage(R.string.smb_file_img_exists_upload);
				// Confirming hands control to AddTaskListener and cancelling to
				// DismissCancelListener; both get this listener.
				builder.setPositiveButton(R.string.confirm, new AddTaskListener(this));
				builder.setNegativeButton(R.string.cancel, new DismissCancelListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				boolean runningJobFlag;
				int i = 0;
				runningJobFlag = false;
				// Linear scan by job name; for example, a queued job already named after this
				// entry's getEmail() sets the flag, and the task_exits toast is shown instead of
				// adding a duplicate.
				while (i < TaskActivity.runningTasks.size()) {
					if (TaskActivity.runningTasks.get(i).getName().equals(activity.imagePaths.get(activity.currentIndex).getEmail())) {
						runningJobFlag = true;
						break;
					}
					i ++;
				}
				if (!runningJobFlag) {
					// The new Job is also kept in activity.driver. Its url comes from
					// getSessionKey() and its started-at value from getExpiresAt() cast to int.
					activity.driver = new Job();
					activity.driver.setRetryCount(R.drawable.download_task);
					activity.driver.setName(activity.imagePaths.get(activity.currentIndex).getEmail());
					activity.driver.setUrl(activity.imagePaths.get(activity.currentIndex).getSessionKey());
					activity.driver.setStartedAt((int)activity.imagePaths.get(activity.currentIndex).getExpiresAt());
					TaskActivity.runningTasks.add(activity.driver);
					MeActivity.menuVisibility.put("transfer", 1);
					Toast.makeText(activity, R.string.uploading, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, R.string.task_exits, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
