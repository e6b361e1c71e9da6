/*
 * Updates the format screen on the handler's thread according to the message code. Code 1 switches
 * to the formatting view with a green title and a rotating icon. Code 2 resets the view. Code 3
 * passes the three state strings stored by FormatStateReceiver to updateState. Any other code
 * falls through to the base Handler.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import com.elrolia.storage.R;

final class FormatHandler extends Handler {
	
	final FormatDriveActivity activity;
	
	private FormatHandler(FormatDriveActivity activity) {
		this.activity = activity;
	}

	/**
	 * This is the only constructor callable from outside the class, and its byte argument is
	 * ignored.
	 */
	FormatHandler(FormatDriveActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 2: {
				this.activity.resetView();
				break;
			}
			case 1: {
				String tempState = this.activity.currentState;
				this.activity.prepareFormatView();
				this.activity.titleText.setBackgroundColor(this.activity.getResources().getColor(R.color.green));
				// rotate_keep is loaded again each time message 1 arrives and is kept in the
				// activity's animation field.
				this.activity.animation = AnimationUtils.loadAnimation(this.activity, R.anim.rotate_keep);
				this.activity.iconView.setVisibility(View.VISIBLE);
				this.activity.iconView.startAnimation(this.activity.animation);
				break; 
			}
			case 3: {
				String tempState = this.activity.currentState;
				this.activity.updateState(this.activity.state0, this.activity.state1, this.activity.state2);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
