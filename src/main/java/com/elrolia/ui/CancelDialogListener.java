/*
 * Negative-button handler of the delete confirmation dialog; it only dismisses the dialog, so no
 * gallery item is removed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final DeleteClickListener listener;
	
	CancelDialogListener(DeleteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
