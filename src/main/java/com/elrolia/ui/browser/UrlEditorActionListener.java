/*
 * Editor-action listener that loads whatever is in BrowserActivity's URL field on any IME action,
 * including Enter.
 */
package com.elrolia.ui.browser;

import android.view.KeyEvent;
import android.widget.TextView;

final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final BrowserActivity activity;

    UrlEditorActionListener(BrowserActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.loadInputUrl();
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // afterwards.
        return false;
    }
}
