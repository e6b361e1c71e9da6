/*
 * Broadcast receiver for BROWSER_ACTION_AUTO_URL that copies the browser_url extra into
 * AddAppActivity's URL field. When browser_from is "url" it also navigates right away; any other
 * browser_from only fills the field.
 */
package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AutoUrlReceiver extends BroadcastReceiver {
    final AddAppActivity activity;

    AutoUrlReceiver(AddAppActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("BROWSER_ACTION_AUTO_URL")) {
            String browserUrl = intent.getStringExtra("browser_url");
            String browserFrom = intent.getStringExtra("browser_from");
            activity.urlInput.setText(browserUrl);
            if (browserFrom.equals("url")) {
                activity.navigateToUrl();
            }
        }
    }
}
