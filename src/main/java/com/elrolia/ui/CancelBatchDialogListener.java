/*
 * Dialog button handler that only cancels the dialog it is attached to. The stored
 * HomeClickListener is not used by onClick.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelBatchDialogListener
implements DialogInterface.OnClickListener
{
	final HomeClickListener owner;
	
	CancelBatchDialogListener(HomeClickListener activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.cancel();
	}
}
