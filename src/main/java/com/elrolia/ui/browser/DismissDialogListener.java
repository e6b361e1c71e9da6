/*
 * Dismisses the dialog on any button click by calling DialogInterface.dismiss() directly rather
 * than going through DialogUtil.
 */
package com.elrolia.ui.browser;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MyWeiYouFragment fragment;

	DismissDialogListener(MyWeiYouFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
