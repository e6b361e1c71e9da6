/*
 * Reads isWanReady from RouterCommandManager and resets MeActivity's state when a route is set and
 * the result is 0; the badge visibility is refreshed in every case.
 */
package com.elrolia.ui;

final class ConnectCheckRunnable implements Runnable {
    final MeActivity activity;

    ConnectCheckRunnable(MeActivity meactivity) {
        this.activity = meactivity;
    }

    public final void run() {
    	com.elrolia.util.RouterCommandManager.getInstance();
        int i = com.elrolia.util.RouterCommandManager.isWanReady();
        if (MeActivity.currentRoute != null && MeActivity.currentRoute.length() > 0 && i == 0) {
            activity.resetState();
        }
        activity.updateBadgeVisibility();
    }
}
