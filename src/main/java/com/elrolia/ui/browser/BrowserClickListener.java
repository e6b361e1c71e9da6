/*
 * Makes any click on its view load whatever URL the browser activity's input holds, through
 * loadInputUrl.
 */
package com.elrolia.ui.browser;

import android.view.View;

final class BrowserClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    BrowserClickListener(final BrowserActivity a) {
        this.activity = a;
    }

    public final void onClick(View v) {
        activity.loadInputUrl();
    }

}
