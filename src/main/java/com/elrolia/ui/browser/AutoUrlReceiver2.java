/*
 * Receives the broadcast with action "BROWSER_ACTION_AUTO_URL" and copies its "browser_url" extra
 * into the main activity's static URL input. It then opens that URL only when the "browser_from"
 * extra equals "url".
 */
package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AutoUrlReceiver2 extends BroadcastReceiver {

    final MainFragmentActivity activity;

    AutoUrlReceiver2(final MainFragmentActivity a) {
        this.activity = a;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("BROWSER_ACTION_AUTO_URL")) {
            final String url = intent.getStringExtra("browser_url");
            final String from = intent.getStringExtra("browser_from");
            MainFragmentActivity.urlInput.setText(url);
            // For any other source value, the URL stays in the input without being loaded.
            if (from.equals("url")) {
                activity.openUrl();
            }
        }
    }

}
