/*
 * Receiver that switches NetDownloadManagerActivity's download data by the int extra "type". A
 * value of 0 shows the loading layout, sets networkType to 2 and loads the lists on the executor
 * through LoadTypeTwoTask. Any other value, including a missing extra read as -9, posts message 6
 * at once. A null intent does nothing.
 */
package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class DownloadTypeReceiver extends BroadcastReceiver {
    final NetDownloadManagerActivity activity;

    DownloadTypeReceiver(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getIntExtra("type", -9) == 0) {
                activity.loadingLayout.setVisibility(0);
                activity.networkType = 2;
                // LoadTypeTwoTask reaches the activity through this receiver's activity field.
                activity.executor.submit(new LoadTypeTwoTask(this));
                return;
            }
            Message msg = activity.handler.obtainMessage();
            msg.what = 6;
            activity.handler.sendMessage(msg);
        }
    }
}
