/*
 * Rebuilds the activity's folderItems from a remote directory listing on a worker thread. It
 * clears or creates the list, fetches the visible entries through smbHelper and sorts them with
 * FileComparator. It turns each entry into a Ticket with fileTypeHelper.buildSmbItem, then posts
 * message 24 to HomeActivity.wifiHandler.
 */
package com.elrolia.ui;

import com.elrolia.model.Ticket;

import java.util.ArrayList;
import java.util.Arrays;

import jcifs.smb.SmbFile;

final class FileListLoader implements Runnable {
    final HomeActivity activity;
    private final String path;

    FileListLoader(HomeActivity homeActivity, String str) {
        this.activity = homeActivity;
        this.path = str;
    }

    @Override
    public final void run() {
        if (this.activity.folderItems == null) {
            this.activity.folderItems = new ArrayList();
        } else {
            this.activity.folderItems.clear();
        }
        SmbFile[] listVisibleFiles = this.activity.smbHelper.listVisibleFiles(this.path);
        // A null listing leaves folderItems empty and posts no message.
        if (listVisibleFiles != null) {
            Arrays.sort(listVisibleFiles, new FileComparator(this));
            try {
                for (int i = 0; i < listVisibleFiles.length; i++) {
                    this.activity.currentItem = new Ticket();
                    this.activity.currentItem = this.activity.fileTypeHelper.buildSmbItem(listVisibleFiles[i]);
                    this.activity.folderItems.add(this.activity.currentItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            HomeActivity.wifiHandler.sendEmptyMessage(24);
        }
    }
}
