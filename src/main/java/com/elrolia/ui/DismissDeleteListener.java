/*
 * Negative-button handler that dismisses rather than cancels the dialog, so any cancel listener on
 * it is not invoked.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DismissDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener2 owner;

	DismissDeleteListener(DeleteClickListener2 activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
