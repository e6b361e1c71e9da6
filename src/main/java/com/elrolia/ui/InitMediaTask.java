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
        activity.videoLibrary = new VideoLibrary(activity);
        activity.routeList = activity.videoLibrary.loadAll(activity.routeList);
        LocalFileActivity.postMessage(2);
    }
}
