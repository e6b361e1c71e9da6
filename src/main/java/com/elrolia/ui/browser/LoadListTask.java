/*
 * Background job that fetches router download tasks for the activity's current networkType and
 * splits them into the activity's lists. It then posts message 6 to activity.handler so the UI
 * updates on the handler's thread.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class LoadListTask implements Runnable {
    final NetDownloadManagerActivity activity;

    LoadListTask(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        List tasks = RouterCommandManager.getInstance().getDownloadTasks(activity.networkType);
        activity.splitIntoLists(tasks);
        Message msg = activity.handler.obtainMessage();
        msg.what = 6;
        activity.handler.sendMessage(msg);
    }
}
