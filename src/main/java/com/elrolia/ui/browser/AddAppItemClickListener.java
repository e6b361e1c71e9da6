/*
 * Item-click listener for AddAppActivity's recommended apps. The tapped position indexes
 * activity.recommendedApps, and the Account there holds the URL in its email field.
 * BrowserActivity is then started with that URL and the isFrist flag set.
 */
package com.elrolia.ui.browser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Account;

final class AddAppItemClickListener implements AdapterView.OnItemClickListener {
    final AddAppActivity activity;

    AddAppItemClickListener(AddAppActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The position must index recommendedApps in the same order the list shows it, since the
        // URL comes from getEmail of that element.
        String url = ((Account) activity.recommendedApps.get(position)).getEmail();
        activity.browserIntent = new Intent(activity, BrowserActivity.class);
        activity.browserIntent.putExtra("url", url);
        activity.browserIntent.putExtra("isFrist", true);
        activity.startActivity(activity.browserIntent);
    }
}
