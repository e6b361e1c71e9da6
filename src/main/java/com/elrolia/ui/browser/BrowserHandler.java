/*
 * Handler for BrowserActivity that acts only on message 1. When activity.orientation is not 2 it
 * shows the download hint; when it is 2 it stops the download button's animation and makes the
 * button INVISIBLE.
 */
package com.elrolia.ui.browser;

import android.os.Handler;
import android.os.Message;

final class BrowserHandler extends Handler {
    final BrowserActivity activity;

    BrowserHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.activity.orientation != 2) {
                    this.activity.showDownloadHint();
                    break;
                }
                // clearAnimation runs before setting visibility 4 (INVISIBLE), so no running
                // animation remains on the hidden button.
                this.activity.downloadButton.clearAnimation();
                this.activity.downloadButton.setVisibility(4);
                break;
        }
        super.handleMessage(msg);
    }
}
