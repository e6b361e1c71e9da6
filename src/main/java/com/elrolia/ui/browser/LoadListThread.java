/*
 * Thread version of LoadListTask that posts its message 6 to activity.networkHandler instead of
 * handler. The message is obtained before the fetch, and networkType is read when run starts.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class LoadListThread extends Thread {
    final NetDownloadManagerActivity activity;

    public LoadListThread(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message msg = this.activity.networkHandler.obtainMessage();
        List tasks = RouterCommandManager.getInstance().getDownloadTasks(this.activity.networkType);
        this.activity.splitIntoLists(tasks);
        msg.what = 6;
        this.activity.networkHandler.sendMessage(msg);
        super.run();
    }
}
