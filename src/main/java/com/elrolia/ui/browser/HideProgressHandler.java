/*
 * Handler for NetDownloadManagerActivity that, on message 6, hides the loading layout (GONE) and
 * refreshes the adapters. Every other message is ignored.
 */
package com.elrolia.ui.browser;

import android.os.Handler;
import android.os.Message;

final class HideProgressHandler extends Handler {
    final NetDownloadManagerActivity activity;

    HideProgressHandler(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                activity.loadingLayout.setVisibility(8);
                activity.refreshAdapters();
                return;
            default:
                return;
        }
    }
}
