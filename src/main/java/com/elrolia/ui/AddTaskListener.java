/*
 * Positive-button handler that queues the gallery's current entry, imagePaths at currentIndex, as
 * a Job on the shared TaskActivity.runningTasks list. The duplicate check compares the entry's
 * email against running job names, not finished ones.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Session2;
import com.elrolia.storage.R;

final class AddTaskListener implements DialogInterface.OnClickListener {
	final DownloadClickListener owner;

	AddTaskListener(DownloadClickListener activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		int flag = 0;
		for (int i = 0; i < TaskActivity.runningTasks.size(); i++) {
			if (((Job) TaskActivity.runningTasks.get(i)).getName().equals(
					((Session2) this.owner.activity.imagePaths.get(this.owner.activity.currentIndex)).getEmail())) {
				Toast.makeText(this.owner.activity, R.string.task_exits, 0)
						.show();
				flag = 1;
				break;
			}
		}
		if (flag == 0) {
			// The new job takes the play-video drawable id in its retry-count field, the email as
			// name and the session key as URL. The long expiresAt is narrowed to int for
			// startedAt. A toast confirms that the job was added.
			this.owner.activity.driver = new Job();
			this.owner.activity.driver.setRetryCount(R.drawable.playvideo_play);
			this.owner.activity.driver.setName(((Session2) this.owner.activity.imagePaths
					.get(this.owner.activity.currentIndex)).getEmail());
			this.owner.activity.driver.setUrl(((Session2) this.owner.activity.imagePaths
					.get(this.owner.activity.currentIndex)).getSessionKey());
			this.owner.activity.driver.setStartedAt((int) ((Session2) this.owner.activity.imagePaths
					.get(this.owner.activity.currentIndex)).getExpiresAt());
			TaskActivity.runningTasks.add(this.owner.activity.driver);
			Toast.makeText(this.owner.activity, R.string.uploading, 0)
					.show();
		}
		return;
	}
}
