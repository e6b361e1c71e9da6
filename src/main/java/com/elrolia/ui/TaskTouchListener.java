/*
 * Touch listener that consumes every touch while isLoaded is true, which is selection mode as set
 * by TaskEditToggleListener. Otherwise it lets the view handle the touch itself.
 */
package com.elrolia.ui;

import android.view.MotionEvent;
import android.view.View;

final class TaskTouchListener implements android.view.View.OnTouchListener {
	
	final TaskActivity activity;

	TaskTouchListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		return !activity.isLoaded ? false : true;
	}
}
