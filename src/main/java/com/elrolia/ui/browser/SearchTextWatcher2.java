/*
 * Switches the search activity's trailing control as the query is edited. Any text shows the
 * search icon and hides the close layout; empty text shows the close layout instead. Only
 * onTextChanged acts, and the other two callbacks are empty.
 */
package com.elrolia.ui.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher2 implements TextWatcher {

    final BrowserSearchActivity activity;

    SearchTextWatcher2(final BrowserSearchActivity a) {
        this.activity = a;
    }

    public final void afterTextChanged(final Editable s) {
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // A null sequence leaves both views as they were.
        if (s != null) {
            if (s.length() > 0) {
                activity.closeLayout.setVisibility(View.GONE);
                activity.searchIcon.setVisibility(View.VISIBLE);
            } else {
                activity.closeLayout.setVisibility(View.VISIBLE);
                activity.searchIcon.setVisibility(View.GONE);
            }
        }
    }

}
