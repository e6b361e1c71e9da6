/*
 * Reads the router status into AdvancedSetActivity.deviceStatus and posts message 0 to its handler
 * only when the status is non-null.
 */
package com.elrolia.ui;

final class LoadSettingsTask implements Runnable {
    final AdvancedSetActivity activity;

    LoadSettingsTask(AdvancedSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.deviceStatus = activity.appConfig.getRouterStatus();
        if (activity.deviceStatus != null) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
