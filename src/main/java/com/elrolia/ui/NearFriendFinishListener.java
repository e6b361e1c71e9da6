/*
 * Click listener that finishes NearFriendActivity, returning to the previous screen.
 */
package com.elrolia.ui;

import android.view.View;

final class NearFriendFinishListener implements View.OnClickListener {
	final NearFriendActivity activity;

	NearFriendFinishListener(NearFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
