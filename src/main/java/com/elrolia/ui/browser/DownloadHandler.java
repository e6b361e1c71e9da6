/*
 * Applies background results to NetDownloadManagerActivity on the thread whose Looper it was built
 * on, switching on msg.what. Code 11 refreshes the router list, codes 4 and 6 rebind the task
 * lists, code 9 closes the progress dialog, and code 5 leaves edit mode and rebinds the visible
 * tab. Codes 9 and 5 also report a negative arg1 using the error text from RouterCommandManager.
 */
package com.elrolia.ui.browser;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

final class DownloadHandler extends Handler {
	final NetDownloadManagerActivity activity;

	DownloadHandler(NetDownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			if (activity.networkAdapter != null)
				activity.networkAdapter.notifyDataSetChanged();
			break;
		case 9:
			activity.progressDialog.cancel();
			// A negative arg1 is an error code, and an error whose text is blank shows no toast.
			if (msg.arg1 < 0) {
				String str = RouterCommandManager.getInstance()
						.getErrorMessage(msg.arg1);
				if (!FormatUtils.isBlank(str))
					Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
			}
			break;
		case 6:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.refreshAdapters();
			break;
		case 4:
			// This takes the same lock on the adapter's list that refreshAdapters takes before
			// swapping in downloadingList.
			synchronized (activity.downloadAdapter.tasks) {
				activity.downloadAdapter.tasks = activity.downloadingList;
				activity.downloadAdapter.notifyDataSetChanged();
			}
			break;
		case 5:
			// Clearing dirty here, together with setting editMode to false below, lets
			// RefreshTimerTask poll again; the folder and edit icons are put back to the ones
			// onClick shows outside edit mode.
			NetDownloadManagerActivity.dirty = false;
			activity.progressDialog.cancel();
			activity.viewPager.resetSelection();
			activity.toggleImage
					.setBackgroundResource(R.drawable.folder);

			activity.editButton
					.setBackgroundResource(R.drawable.edit_setup);
			activity.editMode = false;
			if (activity.currentTab == 0) {
				activity.downloadAdapter.editMode = activity.editMode;
				activity.downloadAdapter.tasks = activity.downloadingList;
				activity.downloadAdapter.notifyDataSetChanged();
			} else {
				activity.finishedAdapter.editMode = activity.editMode;
				activity.finishedAdapter.items = activity.finishedList;
				activity.finishedAdapter.notifyDataSetChanged();
			}
			if (msg.arg1 < 0) {
				String str = RouterCommandManager.getInstance()
						.getErrorMessage(msg.arg1);
				if (!FormatUtils.isBlank(str))
					Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 3)
				Toast.makeText(activity, activity
						.getString(R.string.seticon_success),
						Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
