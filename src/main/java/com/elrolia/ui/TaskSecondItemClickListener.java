package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrolia.model.Job;

final class TaskSecondItemClickListener implements AdapterView.OnItemClickListener {

	final TaskActivity activity;

	TaskSecondItemClickListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.finishedTasks != null) {
			Job t = activity.finishedTasks.get(position);
			if (t != null) {
				TextView destinationText = (TextView) view
						.findViewById(R.id.item_from);
				activity.notifyTraceUrl(t, 1, destinationText.getText().toString()
						.trim());
			}
		}
	}
}
