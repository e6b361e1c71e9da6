/*
 * UI-thread step of UpdateCheckRunnable that shows photoIcon (0 is View.VISIBLE) when a new
 * version is available and hides it (8 is View.GONE) otherwise.
 */
package com.elrolia.ui;

final class ShowProgressRunnable implements Runnable {
    final UpdateCheckRunnable owner;
    private final boolean visible;

    ShowProgressRunnable(UpdateCheckRunnable updatecheckrunnable, boolean flag) {
        this.owner = updatecheckrunnable;
        this.visible = flag;
    }

    public final void run() {
        if (visible) {
            owner.activity.photoIcon.setVisibility(0);
        } else {
            owner.activity.photoIcon.setVisibility(8);
        }
    }
}
