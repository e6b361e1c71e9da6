package com.elrolia.net;

import android.view.View;

final class FriendRequestCancelListener implements android.view.View.OnClickListener
{
	 final FriendRequestDialog dialog;

	FriendRequestCancelListener(FriendRequestDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View paramView)
	{
		// Refusing answers every file with CANCEL, so the sender drops its request.
		for (int i = 0; i < dialog.requests.size(); i++)
			((TransferItem) dialog.requests.get(i)).setChecked(false);
		dialog.recorder.sendAcceptance(((TransferItem) dialog.requests
				.get(0)).getPeer(), dialog.requests);
		dialog.dismiss();
	}

}
