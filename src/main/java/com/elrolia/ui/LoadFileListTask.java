/*
 * Rebuilds fileItemsBySize from an empty list by scanning the folder one level above
 * StoragePaths.musicsDir. It then sends message 70, whose handler calls markScanDone and hides the
 * type, empty and error views.
 */
package com.elrolia.ui;

import java.io.File;
import java.util.ArrayList;

import com.elrolia.model.Ticket;
import com.elrolia.util.StoragePaths;

final class LoadFileListTask implements Runnable {
    final LocalFileActivity activity;

    LoadFileListTask(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.fileItemsBySize = new ArrayList<Ticket>();
        LocalFileActivity.scanFolder(activity, new File(StoragePaths.musicsDir).getParent());
        LocalFileActivity.sendLocalMessage(70);
    }
}
