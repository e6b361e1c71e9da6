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
        // the media adapter.
        activity.videoCache = new VideoLibrary(activity);
        activity.videoItems = activity.videoCache.loadAll(activity.videoItems);
        LocalFileActivity.sendLocalMessage(2);
    }
}
