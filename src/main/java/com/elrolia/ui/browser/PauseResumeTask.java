/*
 * Background job that applies the activity's lastOperation to task lastTaskId on the router, with
 * operationType: PAUSE sends state "2" and RESTART sends "3". A negative result is posted as
 * message 9 with the code in arg1. Otherwise it waits two seconds, re-reads tasks for networkType,
 * and under the downloadingList lock passes the first task whose getTotalBytes is 3 to updateTask.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.model.TransferState;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class PauseResumeTask implements Runnable {
    final NetDownloadManagerActivity.MyDownLoadCastReceiver receiver;

    PauseResumeTask(NetDownloadManagerActivity.MyDownLoadCastReceiver receiver) {
        this.receiver = receiver;
    }

    public final void run() {
        List tasks;
        TransferState taskState = null;
        int result = 0;
        // Any other lastOperation leaves result at 0, so the router call is skipped but the
        // refresh below still runs.
        if ("PAUSE".equals(this.receiver.activity.lastOperation)) {
            result = RouterCommandManager.getInstance().setDownloadTaskState(this.receiver.activity.lastTaskId, "2", this.receiver.activity.operationType);
        } else if ("RESTART".equals(this.receiver.activity.lastOperation)) {
            result = RouterCommandManager.getInstance().setDownloadTaskState(this.receiver.activity.lastTaskId, "3", this.receiver.activity.operationType);
        }
        if (result < 0) {
            Message tMsg = this.receiver.activity.handler.obtainMessage();
            tMsg.what = 9;
            tMsg.arg1 = result;
            this.receiver.activity.handler.sendMessage(tMsg);
            return;
        }
        try {
            Thread.sleep(2000);
            tasks = RouterCommandManager.getInstance().getDownloadTasks(this.receiver.activity.networkType);
            // Synchronizing on downloadingList keeps this update from interleaving with other code
            // that locks the same list.
            synchronized (this.receiver.activity.downloadingList) {
                for (int i = 0; i < tasks.size(); i++) {
                    if (((TransferState) tasks.get(i)).getTotalBytes() == 3) {
                        taskState = (TransferState) tasks.get(i);
                        if (taskState != null) {
                            NetDownloadManagerActivity.updateTask(this.receiver.activity, taskState);
                        }
                        // Only the first matching task is updated; returning here ends the job.
                        return;
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
