/*
 * Closes the login dialog on the cancel button, unlocking it first because LoginConfirmListener
 * locks it on every confirm click.
 */
package com.elrolia.dialog;

import android.view.View;

import com.elrolia.util.DialogUtil;

final class LoginCancelListener implements View.OnClickListener
{
	final LoginDialog login;

	LoginCancelListener(LoginDialog login)
	{
		this.login = login;
	}

	public void onClick(View paramView)
	{
		DialogUtil.unlockDialog(login.dialog);
		login.dialog.dismiss();
	}
}
