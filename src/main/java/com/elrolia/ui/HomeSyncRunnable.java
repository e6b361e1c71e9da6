/*
 * Rescans the activity's current rootPath, then sends message code 5 to the static wifiHandler so
 * it can react once the scan has returned.
 */
package com.elrolia.ui;

import android.os.Message;

final class HomeSyncRunnable implements Runnable {

    HomeSyncRunnable(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void run() {
        activity.scanDirectory(activity.rootPath);
        Message message = new Message();
        message.what = 5;
        HomeActivity.wifiHandler.sendMessage(message);
    }
    final HomeActivity activity;
}
