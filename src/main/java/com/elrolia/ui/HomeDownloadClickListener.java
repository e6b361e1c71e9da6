/*
 * Handles taps on the activity's documentList: away from the root it records the entry's SMB
 * location and name on the activity, shows a cancelable progress dialog, and hands the download to
 * OpenDownloadedFileRunnable on a new thread.
 */
package com.elrolia.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Ticket;

import jcifs.smb.SmbFile;

final class HomeDownloadClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeDownloadClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (!HomeActivity.atRootDirectory) {
            try {
                // currentSmbFile and pendingPath must be set before the thread starts, because the
                // runnable reads them from the activity instead of receiving them.
                activity.currentSmbFile = new SmbFile(((Ticket)activity.documentList.get(i)).getTitle());
                activity.pendingPath = ((Ticket)activity.documentList.get(i)).getOwner();
                activity.connectDialog = ProgressDialog.show(activity.context, "\u8BF7\u7A0D\u7B49", "\u6B63\u5728\u6253\u5F00\u4E2D.......");
                activity.connectDialog.setCancelable(true);
                activity.connectDialog.show();
                (new Thread(new OpenDownloadedFileRunnable(this))).start();
            } catch (Exception e) {
                // If the SmbFile cannot be built, the dialog is never shown here; only a non-null
                // connectDialog is dismissed.
                e.printStackTrace();
                if (activity.connectDialog != null) {
                    activity.connectDialog.dismiss();
                }
            }
        }
    }
}
