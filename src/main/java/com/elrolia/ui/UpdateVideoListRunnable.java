/*
 * Rescans downloaded videos through scanDownloadedVideos first, then posts local message 2 if
 * videoItems is non-null after the scan.
 */
package com.elrolia.ui;

final class UpdateVideoListRunnable implements Runnable {
    final LocalFileActivity activity;

    UpdateVideoListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.scanDownloadedVideos(this.activity);
        if (this.activity.videoItems != null) {
            this.activity.sendLocalMessage(2);
        }
    }
}
