/*
 * Shows the per-file action list as soon as it is constructed, with five labels in the order
 * share, send to device, send to friend, file info and delete. FileActionClickListener receives
 * the clicked label's index, so this order must match its switch cases 0 to 4.
 */
package com.elrolia.ui;

import android.app.AlertDialog;

import java.io.File;
import com.elrolia.storage.R;

final class FileActionDialog {
    final LocalFileActivity activity;
    String[] labels;

    public FileActionDialog(LocalFileActivity parentActivity, String absolutePath, String fileName, int pageType, int itemPosition) {
        this.activity = parentActivity;
        labels = new String[] {activity.resources.getString(R.string.share_file), activity.getString(R.string.send_to_device), activity.resources.getString(R.string.send_to_friend), activity.resources.getString(R.string.file_info), activity.resources.getString(R.string.delete_file)};
        File targetFile = new File(absolutePath);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.appContext);
        dialogBuilder.setItems(labels, new FileActionClickListener(this, absolutePath, targetFile, pageType, fileName, itemPosition));
        dialogBuilder.create().show();
    }
}
