/*
 * Dialog button handler that only dismisses the dialog. onClick never reads the stored
 * SetingActivity reference.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	
	final SetingActivity activity;

	DismissClickListener(SetingActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
