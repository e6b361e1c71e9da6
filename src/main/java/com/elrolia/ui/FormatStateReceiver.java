/*
 * Handles the format driver broadcast by copying its state, code and size extras into the
 * activity's state0, state1 and state2. It then sends message 3, so FormatHandler shows these
 * values through updateState.
 */
package com.elrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FormatStateReceiver extends BroadcastReceiver {
	
	final FormatDriveActivity activity;
	
	FormatStateReceiver(FormatDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Other actions are ignored, and extras missing from the intent are stored as null.
		if (intent.getAction().equals("com.elrolia.ui.format.driver")) {
			String tempState = this.activity.currentState;
			this.activity.state0 = intent.getStringExtra("state");
			this.activity.state1 = intent.getStringExtra("code");
			this.activity.state2 = intent.getStringExtra("size");
			this.activity.stateHandler.sendEmptyMessage(3);
		}
	}
}
