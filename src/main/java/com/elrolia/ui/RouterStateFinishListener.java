/*
 * Click listener that finishes RouterStateActivity, closing the status screen.
 */
package com.elrolia.ui;

import android.view.View;

final class RouterStateFinishListener implements View.OnClickListener {
	final RouterStateActivity activity;

	RouterStateFinishListener(RouterStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
