/*
 * Positive button of the dialog that appears when the current gallery image already exists
 * locally. It adds the image as a Job to TaskActivity.finishedTasks, unless a job with the same
 * name is already listed. The job takes the image owner as its name, the title as its URL and the
 * SMB file length as its start value, and it is also kept in the activity's cacheHelper. Both
 * branches build the same job, but only the non-empty-list branch scans for a duplicate first.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Job;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	
	final GalleryDownloadListener listener;
	
	/**
	 * Pager position captured when the dialog was built, so the job is made for the image shown at
	 * that moment even if the pager has moved since.
	 */
	private final int position;

	DownloadConfirmListener(GalleryDownloadListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (TaskActivity.finishedTasks.size() != 0) {
			boolean isExist = false;
			// Duplicates are found by an exact match between a job's name and the image owner; the
			// first match shows a toast and nothing is added.
			for (int i = 0; i < TaskActivity.finishedTasks.size(); i++) {
				if (TaskActivity.finishedTasks.get(i).getName().equals(this.listener.activity.imageList.get(this.position).getOwner())) {
					Toast.makeText(this.listener.activity, R.string.file_exist_in_cache, Toast.LENGTH_SHORT).show();
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				this.listener.activity.cacheHelper = new Job();
				this.listener.activity.cacheHelper.setRetryCount(R.drawable.ic_image);
				this.listener.activity.cacheHelper.setName(this.listener.activity.imageList.get(this.position).getOwner());
				this.listener.activity.cacheHelper.setUrl(this.listener.activity.imageList.get(this.position).getTitle());
				try {
					// The length is read over SMB from the title URL and cast to int, so a size
					// above Integer.MAX_VALUE is truncated; if the lookup throws, the trace is
					// printed and the job is still added without a start value.
					this.listener.activity.cacheHelper.setStartedAt(((int) new jcifs.smb.SmbFile(this.listener.activity.imageList.get(this.position).getTitle()).length()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				TaskActivity.finishedTasks.add(this.listener.activity.cacheHelper);
				Toast.makeText(this.listener.activity, R.string.operation_successful, Toast.LENGTH_SHORT).show();
			}
		} else {
			// An empty list cannot hold a duplicate, so the job is added without a scan.
			this.listener.activity.cacheHelper = new Job();
			this.listener.activity.cacheHelper.setRetryCount(R.drawable.ic_image);
			this.listener.activity.cacheHelper.setName(this.listener.activity.imageList.get(this.position).getOwner());
			this.listener.activity.cacheHelper.setUrl(this.listener.activity.imageList.get(this.position).getTitle());
			try {
				this.listener.activity.cacheHelper.setStartedAt(((int) new jcifs.smb.SmbFile(this.listener.activity.imageList.get(this.position).getTitle()).length()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			TaskActivity.finishedTasks.add(this.listener.activity.cacheHelper);
			Toast.makeText(this.listener.activity, R.string.operation_successful, Toast.LENGTH_SHORT).show();
		}
	}
}
