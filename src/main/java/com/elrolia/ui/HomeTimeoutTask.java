/*
 * Timer task that posts message code 70 to the static wifiHandler on every run.
 */
package com.elrolia.ui;

import android.os.Message;

import java.util.TimerTask;

final class HomeTimeoutTask extends TimerTask {
    final HomeActivity activity;

    HomeTimeoutTask(HomeActivity homeactivity) {
        super();
        activity = homeactivity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 70;
        HomeActivity.wifiHandler.sendMessage(message);
        // Once canEdit is set, refreshTimer is cancelled after this run's message, so that message
        // is still delivered.
        if (HomeActivity.canEdit) {
            activity.refreshTimer.cancel();
        }
    }
}
