/*
 * Button listener for a MyRouterActivity dialog that only dismisses that dialog and leaves the
 * activity's state as it is.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CloseRouterDialogListener implements DialogInterface.OnClickListener {
	final MyRouterActivity activity;

	CloseRouterDialogListener(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
