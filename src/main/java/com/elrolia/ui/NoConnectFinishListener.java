/*
 * Click listener that finishes NoConnectHintActivity, leaving the hint screen.
 */
package com.elrolia.ui;

import android.view.View;

final class NoConnectFinishListener implements View.OnClickListener {
	final NoConnectHintActivity activity;

	NoConnectFinishListener(NoConnectHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
