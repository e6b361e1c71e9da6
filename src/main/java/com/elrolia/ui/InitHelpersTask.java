package com.elrolia.ui;

import com.elrolia.assist.AudioCacheStore;
import com.elrolia.assist.MediaStoreHelper;

final class InitHelpersTask implements Runnable {
    final LocalFileActivity activity;

    InitHelpersTask(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each helper is created before its query. The static lists are passed in and then
        // replaced by the returned lists.
        activity.mediaStoreHelper = new MediaStoreHelper(activity);
        LocalFileActivity.imageList = activity.mediaStoreHelper.queryImages(LocalFileActivity.imageList);
        activity.audioCacheStore = new AudioCacheStore(activity);
        LocalFileActivity.audioList = activity.audioCacheStore.loadAll(LocalFileActivity.audioList);
    }
}
