/*
 * Posts local message 6 to the activity only while the static imageList exists; nothing is
 * reloaded here.
 */
package com.elrolia.ui;

final class UpdateImageListRunnable implements Runnable {

    final LocalFileActivity activity;

    UpdateImageListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (LocalFileActivity.imageList != null) {
            this.activity.sendLocalMessage(6);
        }
    }
}
