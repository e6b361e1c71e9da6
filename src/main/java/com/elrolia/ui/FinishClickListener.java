/*
 * Click handler that closes the HeaderImageActivity it was created with by calling finish().
 */
package com.elrolia.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final HeaderImageActivity activity;

	FinishClickListener(HeaderImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramActivityView) {
		this.activity.finish();
	}
}
