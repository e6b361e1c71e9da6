/*
 * Dialog button handler that only dismisses the dialog. onClick never uses the stored
 * WifiItemClickListener reference.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	
	final WifiItemClickListener parent;

	DialogDismissListener(WifiItemClickListener parent){
		
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
