/*
 * Handles taps in the finished-tasks list. It opens the tapped job with list type 1 and the
 * trimmed text of that row's path view.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrolia.model.Job;
import com.elrolia.storage.R;

final class TaskSecondItemClickListener implements AdapterView.OnItemClickListener {

	final TaskActivity activity;

	TaskSecondItemClickListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.finishedTasks != null) {
			// position maps straight into finishedTasks, matching the DownloadAdapter that
			// TaskHandler builds over that same list.
			Job t = activity.finishedTasks.get(position);
			if (t != null) {
				TextView destinationText = (TextView) view
						.findViewById(R.id.path);
				activity.openTask(t, 1, destinationText.getText().toString()
						.trim());
			}
		}
	}
}
