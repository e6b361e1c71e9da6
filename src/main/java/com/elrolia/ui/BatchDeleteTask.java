/*
 * Processes the checked video items on a background thread. It first takes a snapshot of the
 * checked Tickets, then calls SmbHelper.prepareMedia on each title path. Finally it resets the
 * checked states to false for the whole video list and posts message 101 to
 * HomeActivity.wifiHandler.
 */
package com.elrolia.ui;

import com.elrolia.model.Ticket;
import com.elrolia.util.SmbHelper;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

final class BatchDeleteTask implements Runnable {
    final BatchActionListener parent;

    BatchDeleteTask(BatchActionListener batchActionListener) {
        this.parent = batchActionListener;
    }

    @Override
    public final void run() {
        int i;
        // The snapshot is taken before any call, so changing checked states inside the loop cannot
        // change which items are processed.
        List arrayList = new ArrayList();
        for (int i2 = 0; this.parent.activity.videoList != null && i2 < this.parent.activity.videoList.size(); i2++) {
            if (((Boolean) this.parent.activity.videoAdapter.getCheckedStates().get(Integer.valueOf(i2))).booleanValue()) {
                arrayList.add((Ticket) this.parent.activity.videoList.get(i2));
            }
        }
        try {
            i = 0;
            while (i < arrayList.size()) {
                this.parent.activity.videoAdapter.getCheckedStates().put(Integer.valueOf(i), Boolean.valueOf(false));
                SmbHelper.prepareMedia(new SmbFile(((Ticket) arrayList.get(i)).getTitle()));
                i++;
            }
        } catch (MalformedURLException e) {
            // A malformed path ends the loop early, but the reset and the message below still run.
            e.printStackTrace();
        }
        // Rebuilt as false for each position of the current list, whatever prepareMedia returned;
        // the list itself is not changed here.
        this.parent.activity.videoAdapter.getCheckedStates().clear();
        for (i = 0; i < this.parent.activity.videoList.size(); i++) {
            this.parent.activity.videoAdapter.getCheckedStates().put(Integer.valueOf(i), Boolean.valueOf(false));
        }
        HomeActivity.wifiHandler.sendEmptyMessage(101);
    }
}
