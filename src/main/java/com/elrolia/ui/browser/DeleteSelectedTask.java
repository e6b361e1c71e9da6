/*
 * Background job for NetDownloadManagerActivity that sends state "6" to the router for each paused
 * entry in the given list, walking from last to first. If any router call returns a negative code,
 * it posts message 5 with that code and stops. Otherwise, after a one-second wait, it reloads the
 * task list, splits it into the activity's lists and posts message 5 with the last code.
 * activity.pendingState is set to each index as that entry is handled.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.model.TransferState;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class DeleteSelectedTask implements Runnable {
    final NetDownloadManagerActivity activity;
    private final List list;

    DeleteSelectedTask(NetDownloadManagerActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    public final void run() {
        TransferState ts;
        int size;
        int c = 0;
        Message msg = new Message();
        // Indexes run from high to low; for example, size 3 visits 2, 1 and 0.
        for (size = this.list.size() - 1; size >= 0; size--) {
            ts = (TransferState) this.list.get(size);
            if (ts.isPaused()) {
                activity.pendingState = size;
                // c holds the most recent router result. It stays 0 when no entry is paused, and
                // that 0 is what gets posted.
                c = RouterCommandManager.getInstance().setDownloadTaskState(((TransferState) this.list.get(activity.pendingState)).getRemoteId(), "6", ((TransferState) this.list.get(activity.pendingState)).getRetries());
                if (c < 0) {
                    msg.what = 5;
                    msg.arg1 = c;
                    activity.handler.sendMessage(msg);
                    return;
                }
                try {
                    if (activity.currentTab == 0) {
                        // On tab 0 only, entries whose getStartTime is below 10240 also have the
                        // directory named by getError cleared through remoteHelper.
                        if (((TransferState) this.list.get(activity.pendingState)).getStartTime() < 10240) {
                            activity.remoteHelper.clearDirectory(((TransferState) this.list.get(activity.pendingState)).getError());
                        }
                    }
                    // A 50 ms pause separates consecutive router calls.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            Thread.sleep(1000);
            // The refreshed list is fetched for the activity's current networkType and replaces
            // the lists the UI reads before message 5 is posted.
            List tasks = RouterCommandManager.getInstance().getDownloadTasks(activity.networkType);
            activity.splitIntoLists(tasks);
            msg.what = 5;
            msg.arg1 = c;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
