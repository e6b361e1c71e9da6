/*
 * Text watcher on BrowserActivity's URL field that switches layouts as the user types, and does
 * nothing while activity.isFirst is true. Non-empty text hides the bookmark, search and browse
 * areas, shows the clear button and menu, and calls filterSearchSites. Empty text restores the
 * browse area and drops the search header and matchedSites.
 */
package com.elrolia.ui.browser;

import android.text.Editable;
import android.text.TextWatcher;

final class UrlTextWatcher implements TextWatcher {
    final BrowserActivity activity;

    UrlTextWatcher(BrowserActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable arg0) {
        if (!activity.isFirst) {
            if (arg0.length() > 0) {
                activity.bookmarkLayout.setVisibility(8);
                activity.searchLayout.setVisibility(8);
                activity.searchIcon.setVisibility(8);
                activity.clearButton.setVisibility(0);
                activity.menuLayout.setVisibility(0);
                activity.browseLayout.setVisibility(8);
                activity.filterSearchSites();
                return;
            }
            activity.clearButton.setVisibility(8);
            activity.menuLayout.setVisibility(8);
            activity.browseLayout.setVisibility(0);
            // Removing the header and clearing matchedSites discards results from the previous
            // text, so stale matches are not shown once the field is emptied.
            activity.resultList.removeHeaderView(activity.searchHeaderView);
            activity.matchedSites.clear();
        }
    }

    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
}
