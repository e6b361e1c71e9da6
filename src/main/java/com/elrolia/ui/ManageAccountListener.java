/*
 * Opens ManageAccountActivity for a result under request code 1, then dismisses the dialog. The
 * outcome comes back to MyRouterActivity tagged with that code.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class ManageAccountListener implements DialogInterface.OnClickListener {
	final MyRouterActivity activity;

	ManageAccountListener(MyRouterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.startActivityForResult(new Intent(this.
				activity, ManageAccountActivity.class),
				1);
		dialog.dismiss();
	}
}
