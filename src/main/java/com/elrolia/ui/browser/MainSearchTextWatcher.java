/*
 * Updates the main activity's search bar and suggestion list after each edit of the shared URL
 * input. Non-empty text hides the left-side controls, shows the clear control, retitles the list
 * header and rebuilds the pending list from the activity's categories. Empty text restores the
 * back control and empties the list. pendingList is cleared and refilled in place on every edit,
 * and a new adapter is set over it.
 */
package com.elrolia.ui.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elrolia.adapter.SearchResultAdapter;
import com.elrolia.model.Credentials;

final class MainSearchTextWatcher implements TextWatcher {

    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public final void afterTextChanged(final Editable s) {
        if (s.length() > 0) {
            MainFragmentActivity.searchLeftLayer.setVisibility(View.GONE);
            MainFragmentActivity.bookmarkButton.setVisibility(View.GONE);
            MainFragmentActivity.searchIcon.setVisibility(View.GONE);
            MainFragmentActivity.backLayer.setVisibility(View.GONE);
            MainFragmentActivity.clearLayer.setVisibility(View.VISIBLE);
            final String search = MainFragmentActivity.urlInput.getText().toString();
            // Removing the header before adding it keeps repeated edits from stacking duplicate
            // headers.
            activity.suggestionList.removeHeaderView(activity.headerView);
            activity.suggestionList.addHeaderView(activity.headerView);
            activity.headerTitle.setText("搜索\"" + search + "\"");
            // The value from checkUrlType picks the field to match: type 2 matches usernames, type
            // 1 matches passwords, and any other type leaves the list empty. Matching is a
            // case-sensitive substring test with indexOf; for example, "ab" matches the username
            // "xabc".
            final int type = activity.checkUrlType(search);
            activity.pendingList.clear();
            for (int e = 0; e < activity.categories.size(); e++) {
                if (type == 2) {
                    if (((Credentials) activity.categories.get(e)).getUsername().indexOf(search) >= 0) {
                        activity.pendingList.add((Credentials) activity.categories.get(e));
                    }
                } else {
                    if (type == 1) {
                        if (((Credentials) activity.categories.get(e)).getPassword().indexOf(search) >= 0) {
                            activity.pendingList.add((Credentials) activity.categories.get(e));
                        }
                    }
                }
            }
            activity.categoryAdapter = new SearchResultAdapter(activity, activity.pendingList, search);
            activity.suggestionList.setAdapter(activity.categoryAdapter);
        } else {
            MainFragmentActivity.backLayer.setVisibility(View.VISIBLE);
            MainFragmentActivity.clearLayer.setVisibility(View.GONE);
            activity.suggestionList.removeHeaderView(activity.headerView);
            // The empty-text branch clears the list but leaves the adapter set by an earlier edit
            // in place.
            activity.pendingList.clear();
        }
    }

    final MainFragmentActivity activity;

    MainSearchTextWatcher(final MainFragmentActivity a) {
        this.activity = a;
    }

}
