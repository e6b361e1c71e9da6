/*
 * Timer callback that posts message 4 so TaskHandler rebuilds the task lists on its own thread. It
 * posts nothing while MainActivity.scanEnabled is true.
 */
package com.elrolia.ui;

import android.os.Message;

import java.util.TimerTask;

final class TaskRefreshTask extends TimerTask {

	final TaskActivity activity;
		
	TaskRefreshTask(TaskActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!MainActivity.scanEnabled) {
			Message message = new Message();
			message.what = 4;
			activity.handler.sendMessage(message);
		}
	}
}
