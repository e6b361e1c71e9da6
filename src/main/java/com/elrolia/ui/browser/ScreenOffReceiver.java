/*
 * Calls handleBack(0) on the owning activity when the screen turns off or system dialogs are asked
 * to close, for example by the home key; other actions are ignored.
 */
package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver extends BroadcastReceiver {
    final MainFragmentActivity activity;

    ScreenOffReceiver(MainFragmentActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)
                || "android.intent.action.SCREEN_OFF".equals(action)) {
            activity.handleBack(0);
        }
    }
}
