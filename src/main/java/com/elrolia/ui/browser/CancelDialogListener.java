/*
 * Closes the dialog it is attached to through DialogUtil.dismissDialog; the click never uses the
 * fragment reference it holds.
 */
package com.elrolia.ui.browser;

import android.content.DialogInterface;

import com.elrolia.util.DialogUtil;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final MyWeiYouFragment fragment;

	CancelDialogListener(MyWeiYouFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(DialogInterface arg0, int arg1) {
		DialogUtil.dismissDialog(arg0);
	}
}
