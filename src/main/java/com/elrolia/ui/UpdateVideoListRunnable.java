package com.elrolia.ui;

final class UpdateVideoListRunnable implements Runnable {
    final LocalFileActivity activity;

    UpdateVideoListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the video list first, and refreshes the adapter only if loading left a non-null
     * list.
     */
    @Override
    public final void run() {
        this.activity.loadVideoList(this.activity);
        if (this.activity.videoList != null) {
            this.activity.notifyAdapterChanged(2);
        }
    }
}
