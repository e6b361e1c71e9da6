/*
 * Dialog button handler whose only effect is cancelling its dialog. The HomeClickListener
 * reference it keeps is not read here.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

final class CancelDialogListener2
implements DialogInterface.OnClickListener
{
	final HomeClickListener owner;
	
	CancelDialogListener2(HomeClickListener activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		paramDialogInterface.cancel();
	}
}
