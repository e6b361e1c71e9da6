/*
 * Button listener for a MyRouterActivity dialog that only dismisses that dialog; no activity field
 * is read or changed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CloseRouterDialogListener2 implements DialogInterface.OnClickListener {
	final MyRouterActivity activity;

	CloseRouterDialogListener2(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
