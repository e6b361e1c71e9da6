/*
 * Positive-button handler of the delete prompt built in FileActionClickListener. It first deletes
 * the file through the activity's sizeFormatter; a result of 0 ends with the delete_failed toast
 * and no list change. On success it removes the matching store row and list entry for the page
 * type, refreshes that page's adapter, shows del_success_msg and dismisses the dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import com.elrolia.assist.AudioCacheStore;
import com.elrolia.assist.VideoLibrary;
import com.elrolia.storage.R;

final class DeleteConfirmListener3 implements DialogInterface.OnClickListener {
    final FileActionClickListener parent;
    private final File file;
    private final int type;
    private final int position;

    DeleteConfirmListener3(FileActionClickListener parent, File file, int type,
                           int position) {
        this.parent = parent;
        this.file = file;
        this.type = type;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (parent.parent.activity.sizeFormatter.deleteRecursively(file) == 0) {
            Toast.makeText(parent.parent.activity, R.string.delete_failed,
                           Toast.LENGTH_SHORT).show();
            return;
        }
        // position must index the list for this type: 1 uses videoItems, 2 uses audioList, anything
        // else uses fileItemsBySize.
        if (type == 1) {
            // The id is read from the entry at position before remove(position) shifts later
            // entries down, so the store row and the list entry belong to the same item.
            VideoLibrary.deleteById(parent.parent.activity.appContext, parent.parent.activity.videoItems
                                    .get(position).getId());
            parent.parent.activity.videoItems.remove(position);
            parent.parent.activity.videoAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            AudioCacheStore.deleteById(parent.parent.activity.appContext, LocalFileActivity.audioList
                                       .get(position).getId());
            LocalFileActivity.audioList.remove(position);
            parent.parent.activity.audioAdapter.notifyDataSetChanged();
        } else {
            // For this list no store deletion is made, so only the in-memory entry is removed.
            parent.parent.activity.fileItemsBySize.remove(position);
            parent.parent.activity.otherAdapter.notifyDataSetChanged();
        }
        Toast.makeText(parent.parent.activity, R.string.del_success_msg,
                       Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
