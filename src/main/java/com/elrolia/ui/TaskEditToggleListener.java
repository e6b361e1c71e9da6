/*
 * Switches the task screen between normal mode and selection mode. isLoaded records the current
 * mode and is flipped last, after the UI has been changed. Entering selection mode stops the
 * refresh timer, shows the sort bar and sets a back icon. Leaving it restarts the timer and
 * restores the menu and the logo. The static selection flags of both adapter classes flip
 * together, and each existing adapter is redrawn so its rows pick up the new flag.
 */
package com.elrolia.ui;

import android.view.View;

import com.elrolia.adapter.DownloadAdapter;
import com.elrolia.net.TransferAdapter;
import com.elrolia.storage.R;

final class TaskEditToggleListener implements android.view.View.OnClickListener {
	
	final TaskActivity activity;

	TaskEditToggleListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	public void onClick(View arg0) {
		// isLoaded false means selection mode is being entered by this click.
		if (!activity.isLoaded) {
			activity.refreshTimer.cancel();
			activity.sortLayout.setVisibility(View.VISIBLE);
			activity.menuLayout.setVisibility(View.GONE);
			
			activity.logoImage.setBackgroundResource(R.drawable.back_button);		
		} else {
			activity.startTimer();
			activity.sortLayout.setVisibility(View.GONE);
			activity.menuLayout.setVisibility(View.VISIBLE);
			activity.logoImage.setBackgroundResource(R.drawable.top_bar_logo);
		}
		// These static flags are inverted rather than assigned, so they stay in step with isLoaded
		// only while nothing else writes them.
		DownloadAdapter.selectMode = !DownloadAdapter.selectMode;
		TransferAdapter.selectionMode = !TransferAdapter.selectionMode;
		if (activity.finishedAdapter != null) {
			activity.finishedAdapter.notifyDataSetChanged();
		}

		if (activity.runningAdapter != null) {
			activity.runningAdapter.notifyDataSetChanged();
		}
		if (activity.taskAdapter != null) {
			activity.taskAdapter.notifyDataSetChanged();
		}
		activity.isLoaded = !activity.isLoaded;
	}
}
