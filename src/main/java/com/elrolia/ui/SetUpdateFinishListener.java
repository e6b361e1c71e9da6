/*
 * Click listener that finishes SetUpdateActivity without touching the upgrade state.
 */
package com.elrolia.ui;

import android.view.View;

final class SetUpdateFinishListener implements View.OnClickListener {
	final SetUpdateActivity activity;

	SetUpdateFinishListener(SetUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
