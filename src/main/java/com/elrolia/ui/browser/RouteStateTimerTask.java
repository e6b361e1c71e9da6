/*
 * Timer job that polls the router only when the phone is on the device's Wi-Fi, the activity is
 * neither in edit mode nor dirty, and networkType is 1. It compares the router's snapshot string
 * with the last one saved under "routeState" in prefs. On a non-blank change it reloads and splits
 * the task list, posts message 6, then saves the new snapshot.
 */
package com.elrolia.ui.browser;

import android.content.SharedPreferences;
import android.os.Message;

import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

import java.util.List;
import java.util.TimerTask;

final class RouteStateTimerTask extends TimerTask {
    final NetDownloadManagerActivity activity;

    RouteStateTimerTask(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.remoteHelper.isOnDeviceWifi() && !activity.editMode && !NetDownloadManagerActivity.dirty && activity.networkType == 1) {
            String v = RouterCommandManager.getInstance().getSnapshot();
            // Because the default is "0", the first non-blank snapshot other than "0" triggers a
            // reload.
            activity.savedValue = activity.prefs.getString("routeState", "0");
            if (!FormatUtils.isBlank(v) && !activity.savedValue.equals(v)) {
                List tasks = RouterCommandManager.getInstance().getDownloadTasks(activity.networkType);
                activity.splitIntoLists(tasks);
                Message msg = new Message();
                msg.what = 6;
                activity.handler.sendMessage(msg);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("routeState", v);
                // The snapshot is saved only after the reload is posted; commit writes
                // synchronously on this timer thread.
                editor.commit();
            }
        }
    }
}
