/*
 * Deletes every checked video on the video page, then leaves the UI refresh to message 101 of
 * LocalFileActivity.handler, which dismisses the progress dialog and resets the selection count.
 * For each checked index it deletes the file at getCarrier(). For .m3u8 destinations it also
 * deletes the files in that file's parent folder and the folder itself. It then deletes the item's
 * VideoLibrary row.
 */
package com.elrolia.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.elrolia.assist.VideoLibrary;
import com.elrolia.model.Route;

final class DeleteSelectedTask implements Runnable {
    final BatchActionClickListener owner;

    DeleteSelectedTask(BatchActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Routes are removed only after the loop, so idx keeps pointing at the same entry in both
        // videoItems and checkedStates.
        List<Route> deletedRoutes = new ArrayList<Route>();
        for (int idx = 0; idx < owner.activity.videoItems.size(); ++idx) {
            // checkedStates is read by index and unboxed, so every index of videoItems needs a
            // stored value.
            if ((Boolean) owner.activity.videoAdapter.checkedStates.get(idx)) {
                File mediaFile = new File(owner.activity.videoItems.get(idx).getCarrier());
                if (owner.activity.videoItems.get(idx).getDestination().endsWith(".m3u8")) {
                    File segmentFolder = new File(mediaFile.getParent());
                    if (segmentFolder.isDirectory()) {
                        // listFiles can return null, but only after isDirectory has just returned
                        // true.
                        File[] segments = segmentFolder.listFiles();
                        for (int si = 0; si < segments.length; ++si) {
                            segments[si].delete();
                        }
                    }
                    if (segmentFolder.exists()) {
                        segmentFolder.delete();
                    }
                }
                if (mediaFile.exists()) {
                    mediaFile.delete();
                }
                VideoLibrary.deleteById(owner.activity.appContext, owner.activity.videoItems.get(idx).getId());
                deletedRoutes.add(owner.activity.videoItems.get(idx));
            }
        }
        owner.activity.videoItems.removeAll(deletedRoutes);
        // After removal the remaining items shift to lower indices, so every index from 0 to
        // size-1 is reset to unchecked rather than kept.
        for (int idx = 0; idx < owner.activity.videoItems.size(); ++idx) {
            owner.activity.videoAdapter.checkedStates.put(idx, false);
        }
        deletedRoutes.clear();
        LocalFileActivity.handler.sendEmptyMessage(101);
    }
}
