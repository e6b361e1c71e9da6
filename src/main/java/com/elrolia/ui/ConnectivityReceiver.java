/*
 * Handles two broadcasts for MeActivity, reading isWanReady once per broadcast. On a connectivity
 * change it resets the activity when a route is set but isWanReady is nonzero, then posts code 3
 * to uiHandler. On the remote-router link action with a route set and a result of 0, it starts the
 * worker thread and a 3-second ConnectPollTask timer; otherwise it opens NoConnectHintActivity and
 * sets WAN mode 1.
 */
package com.elrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class ConnectivityReceiver extends BroadcastReceiver {

    final MeActivity activity;

    ConnectivityReceiver(MeActivity meactivity) {
        super();
        this.activity = meactivity;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        com.elrolia.util.RouterCommandManager.getInstance();
        int i = com.elrolia.util.RouterCommandManager.isWanReady();
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if (MeActivity.currentRoute != null && MeActivity.currentRoute.length() > 0 && i != 0) {
                activity.resetState();
                activity.updateBadgeVisibility();
            }
            MeActivity.uiHandler.sendEmptyMessage(3);
            return;
        }
        if (action.equals("com.elrolia.ui.remoterouter.link")) {
            if (MeActivity.currentRoute != null && MeActivity.currentRoute.length() > 0 && i == 0) {
                activity.startWorkerThread();
                // Cancelling the previous timer before replacing it means repeated link broadcasts
                // leave only one polling timer running.
                if (activity.refreshTimer != null) activity.refreshTimer.cancel();
                activity.refreshTimer = new Timer();
                activity.refreshTimer.schedule(new ConnectPollTask(this), 3000L, 3000L);
            } else {
                activity.openActivityClearTop(NoConnectHintActivity.class);
                activity.util.setWanMode(1);
            }
            activity.updateBadgeVisibility();
        }
    }
}
