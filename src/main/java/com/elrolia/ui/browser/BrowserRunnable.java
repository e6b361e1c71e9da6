/*
 * Wraps the browser activity's parseVideo call in a Runnable so that it can be posted or
 * scheduled.
 */
package com.elrolia.ui.browser;

final class BrowserRunnable implements Runnable {

    final BrowserActivity activity;

    BrowserRunnable(final BrowserActivity a) {
        this.activity = a;
    }

    public final void run() {
        activity.parseVideo();
    }

}
