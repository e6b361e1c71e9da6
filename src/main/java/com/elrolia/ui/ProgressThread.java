/*
 * Drives the update progress dialog by posting codes 0 through 100 to SetUpdateActivity.handler
 * one second apart, about 101 seconds in all. Each code is the progress value itself.
 */
package com.elrolia.ui;

final class ProgressThread extends Thread {
	final SetUpdateActivity activity;

	ProgressThread(SetUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int i = 0;
		this.activity.handler.sendEmptyMessage(0);
		// Code 0 is sent twice, once before the loop and again on its first pass; an interrupt is
		// only logged, and the count carries on.
		while (i < 101) {
			this.activity.handler.sendEmptyMessage(i);
			try {
				sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			i++;
		}
	}
}
