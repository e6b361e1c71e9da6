/*
 * UI-thread step of UpdateCheckRunnable that hides photoIcon (8 is View.GONE) when no network is
 * available.
 */
package com.elrolia.ui;

final class HideProgressRunnable implements Runnable {
    final UpdateCheckRunnable owner;

    HideProgressRunnable(UpdateCheckRunnable updatecheckrunnable) {
    	this.owner = updatecheckrunnable;
    }

    public final void run() {
        owner.activity.photoIcon.setVisibility(8);
    }
}
