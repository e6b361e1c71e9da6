/*
 * Holds a search row's container and name views so that recycled rows skip findViewById.
 * SearchResultAdapter fills both fields.
 */
package com.elrolia.ui.browser;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {

    LinearLayout container;
    final BrowserSearchActivity activity;
    TextView nameView;

    ViewHolder(final BrowserSearchActivity a) {
        this.activity = a;
    }

}
