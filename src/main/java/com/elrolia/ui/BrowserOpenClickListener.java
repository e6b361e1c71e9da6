/*
 * Click handler that starts BrowserActivity with a fixed portal address under the "url" extra and
 * the boolean extra "isFrist" set to true.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;

import com.elrolia.ui.browser.BrowserActivity;

final class BrowserOpenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    BrowserOpenClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", "http://portal.example/");
        intent.putExtra("isFrist", true);
        activity.startActivity(intent);
    }
}
