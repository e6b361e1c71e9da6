/*
 * Adds 4 to a progress value on each run and passes it to the activity's handler as arg1. Together
 * with ChannelUpdateHandler, which posts this runnable again, this forms a loop that ends once
 * progress passes 100.
 */
package com.elrolia.ui;

import android.os.Message;

final class ChannelProgressRunnable implements Runnable {

	int progress;
	
	final ChannelSetActivity activity;
	
	ChannelProgressRunnable(ChannelSetActivity activity) {
		this.activity = activity;
		this.progress = 0;
	}

	@Override
	public final void run() {
		this.progress = this.progress + 4;
        Message msg = this.activity.handler.obtainMessage();  
        msg.arg1 = this.progress;  
        try {
			// Sleeps 20 ms on whichever thread runs this step, which sets the pace of each
			// progress step.
			Thread.sleep(20L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
        // Starting from 0, the values sent are 4, 8, and so on up to 100; the 26th run reaches 104
        // and removes the runnable instead of sending a message.
        if (this.progress > 100) {  
        	this.activity.handler.removeCallbacks(this.activity.progressUpdater);
        } else {
        	this.activity.handler.sendMessage(msg);  
        }
	}
}
