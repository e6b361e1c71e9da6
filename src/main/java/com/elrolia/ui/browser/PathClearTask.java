/*
 * Background check that clears MeActivity.currentRoute and posts message 11 to the activity's
 * handler when a route is recorded and the router's isWanReady returns a nonzero value. Otherwise
 * it does nothing.
 */
package com.elrolia.ui.browser;

import android.os.Message;

import com.elrolia.ui.MeActivity;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

final class PathClearTask implements Runnable {
    final NetDownloadManagerActivity activity;

    PathClearTask(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The blank test comes first, so isWanReady is called only when a route is recorded.
        if (!FormatUtils.isBlank(MeActivity.currentRoute) && MeActivity.currentRoute.length() > 0 && RouterCommandManager.getInstance().isWanReady() != 0) {
            MeActivity.currentRoute = "";
            Message tMsg = new Message();
            tMsg.what = 11;
            activity.handler.sendMessage(tMsg);
        }
    }
}
