/*
 * Posts local message 3 to the activity only while the static audioList exists; nothing is
 * reloaded here.
 */
package com.elrolia.ui;

final class UpdateAudioListRunnable implements Runnable {
    final LocalFileActivity activity;

    UpdateAudioListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (LocalFileActivity.audioList != null) {
            this.activity.sendLocalMessage(3);
        }
    }
}
