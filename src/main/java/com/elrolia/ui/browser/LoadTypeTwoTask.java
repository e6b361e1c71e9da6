/*
 * Background job submitted by DownloadTypeReceiver. It fetches router tasks for type 2 whatever
 * networkType is, splits them into the activity's lists and posts message 6 to the activity's
 * handler.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.util.RouterCommandManager;

import java.util.List;

final class LoadTypeTwoTask implements Runnable {
    final DownloadTypeReceiver receiver;

    LoadTypeTwoTask(DownloadTypeReceiver receiver) {
        this.receiver = receiver;
    }

    public final void run() {
        // The literal 2 matches the networkType the receiver sets just before submitting this
        // task.
        List tasks = RouterCommandManager.getInstance().getDownloadTasks(2);
        this.receiver.activity.splitIntoLists(tasks);
        Message msg = this.receiver.activity.handler.obtainMessage();
        msg.what = 6;
        this.receiver.activity.handler.sendMessage(msg);
    }
}
