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
		dialog.dismiss();
	}

}
