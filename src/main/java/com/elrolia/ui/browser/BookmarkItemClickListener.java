/*
 * Item-click listener for BookmarkManagerActivity's bookmark list. The Account at the tapped
 * position holds the URL in its email field, which is passed to BrowserActivity with isFrist set.
 */
package com.elrolia.ui.browser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Account;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkManagerActivity activity;

    BookmarkItemClickListener(BookmarkManagerActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        String url = ((Account) activity.bookmarks.get(position)).getEmail();
        activity.intent = new Intent(activity, BrowserActivity.class);
        activity.intent.putExtra("url", url);
        activity.intent.putExtra("isFrist", true);
        activity.startActivity(activity.intent);
        // Finishing the manager after starting the browser removes it from the back stack, so Back
        // from the browser does not return to the bookmark list.
        activity.finish();
    }
}
