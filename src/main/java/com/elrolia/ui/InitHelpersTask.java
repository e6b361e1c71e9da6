/*
 * Loads LocalFileActivity's static imageList and audioList, creating the imageCache and audioCache
 * stores they come from. LocalFileHandler builds adapters from these lists at messages 6 and 3.
 * Its Session2 "add" path calls imageCache.insertImage, so it needs the imageCache set here.
 */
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
        activity.imageCache = new MediaStoreHelper(activity);
        LocalFileActivity.imageList = activity.imageCache.queryImages(LocalFileActivity.imageList);
        activity.audioCache = new AudioCacheStore(activity);
        LocalFileActivity.audioList = activity.audioCache.loadAudioList(LocalFileActivity.audioList);
    }
}
