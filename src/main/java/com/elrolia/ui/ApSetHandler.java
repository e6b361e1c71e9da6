/*
 * Applies UI updates that other code posts to ApSetActivtiy as message codes; each runs on the
 * thread that owns this handler.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

final class ApSetHandler extends Handler {
    final ApSetActivtiy activity;

    ApSetHandler(ApSetActivtiy apsetactivtiy) {
        super();
        activity = apsetactivtiy;
    }

    public final void handleMessage(Message msg) {
        // Code 2 means the list data is ready: the loading dialog is closed if it is showing, then
        // the adapter and a WifiItemClickListener are attached.
        if (msg.what == 2) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
            }
            activity.listView.setAdapter(activity.adapter);
            activity.listView
                    .setOnItemClickListener(new WifiItemClickListener(this));
        } else if (msg.what == 1) {
            ApSetActivtiy.toggleSwitch(activity);
        } else if (msg.what == 0) {
            // Code 0 swaps the switch icon and re-enables the scan button.
            activity.switchIcon.setImageResource(0x7f0201ab);
            activity.scanButton.setEnabled(true);
        } else if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            // Any code other than 0, 1 or 2 only closes the loading dialog, if it is showing.
            activity.loadingDialog.cancel();
        }
        super.handleMessage(msg);
    }
}
