/*
 * Click listener that closes the task screen by finishing TaskActivity.
 */
package com.elrolia.ui;

import android.view.View;

final class TaskBackListener implements android.view.View.OnClickListener {
	
	final TaskActivity activity;

	TaskBackListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}

}
