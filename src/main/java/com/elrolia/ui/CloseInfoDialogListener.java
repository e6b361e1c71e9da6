/*
 * Button listener that dismisses the dialog it is attached to and changes nothing on
 * MyInfoActivity.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CloseInfoDialogListener implements DialogInterface.OnClickListener {
	final MyInfoActivity activity;

	CloseInfoDialogListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
