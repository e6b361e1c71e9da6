/*
 * Opens BrowserActivity on a fixed address passed as the url extra, with the boolean extra isFrist
 * set to true. The receiving screen has to read that exact key spelling.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;

import com.elrolia.ui.browser.BrowserActivity;

final class VisitWebsiteListener implements View.OnClickListener {
	final NoConnectHintActivity activity;

	VisitWebsiteListener(NoConnectHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, BrowserActivity.class);
		intent.putExtra("url", "http://vendor.example/");
		intent.putExtra("isFrist", true);
		this.activity.startActivity(intent);
	}
}
