package com.elrolia.ui;

import com.elrolia.assist.VideoLibrary;

final class InitMediaTask implements Runnable {
    final LocalFileActivity activity;

    InitMediaTask(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The library must exist before loadAll. Message 2 then makes the handler build or refresh
        // the media adapter. The video tab's first scan starts alongside this task and needs the
        // loaded list: both hold the class lock, and the downloaded videos are scanned here too.
        synchronized (LocalFileActivity.class) {
            activity.videoCache = new VideoLibrary(activity);
            activity.videoItems = activity.videoCache.loadAll(activity.videoItems);
            LocalFileActivity.scanDownloadedVideos(activity);
        }
        LocalFileActivity.sendLocalMessage(2);
    }
}
