/*
 * Cancel button of the alias dialog: it closes the dialog through DialogUtil.dismissDialog and
 * reads and stores nothing, so the alias is left as it was.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

import com.elrolia.util.DialogUtil;

final class CancelAliasListener implements DialogInterface.OnClickListener {
	final MyInfoActivity activity;

	CancelAliasListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtil.dismissDialog(dialog);
	}
}
