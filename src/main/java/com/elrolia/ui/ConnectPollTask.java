/*
 * Timer task that ConnectivityReceiver schedules every 3 seconds; each run posts code 4 to
 * MeActivity.uiHandler whenever isWanReady returns a nonzero value.
 */
package com.elrolia.ui;

import java.util.TimerTask;

final class ConnectPollTask extends TimerTask {
    final ConnectivityReceiver owner;

    ConnectPollTask(ConnectivityReceiver connectivityreceiver) {
        super();
        this.owner = connectivityreceiver;
    }

    public final void run() {
    	com.elrolia.util.RouterCommandManager.getInstance();
        if (com.elrolia.util.RouterCommandManager.isWanReady() != 0) {
            MeActivity.uiHandler.sendEmptyMessage(4);
        }
    }
}
