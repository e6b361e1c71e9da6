/*
 * Copies the checkbox state into LoginDialog.rememberPassword; nothing is stored until
 * saveCredentials runs.
 */
package com.elrolia.dialog;

import android.widget.CompoundButton;

final class RememberCheckListener implements CompoundButton.OnCheckedChangeListener{
	final LoginDialog login;

	RememberCheckListener(LoginDialog login)
	{
		this.login = login;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		login.rememberPassword = isChecked;		
	}

}
