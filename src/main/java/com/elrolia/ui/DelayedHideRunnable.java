/*
 * Background task that sleeps five seconds and then asks the activity's smbHelper to load share
 * info; an interrupt during the wait skips the load.
 */
package com.elrolia.ui;

final class DelayedHideRunnable implements Runnable {

    DelayedHideRunnable(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000L);
            activity.smbHelper.loadShareInfo();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    final HomeActivity activity;
}
