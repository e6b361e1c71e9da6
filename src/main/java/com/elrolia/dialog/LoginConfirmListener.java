/*
 * Confirm button handler: copies the typed account and password into LoginDialog and rejects an
 * empty one with a toast, leaving the dialog shown. Otherwise it dismisses the dialog, shows a
 * cancelable progress dialog and starts BindRunnable on a new thread.
 */
package com.elrolia.dialog;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.util.DialogUtil;

final class LoginConfirmListener  implements View.OnClickListener{
	final LoginDialog login;

	LoginConfirmListener(LoginDialog login)
	{
		this.login = login;
	}

	public void onClick(View paramView)
	{
		login.account = login.accountEdit.getText().toString();
		login.password = login.passwordEdit.getText().toString();
		DialogUtil.lockDialog(login.dialog);
		
		// Account is checked first, so when both are empty only the account message appears.
		if(login.account.equals("")){
			Toast.makeText(login.context, R.string.account_notnull,
					Toast.LENGTH_SHORT)
					.show();
		}
		else if(login.password.equals("")){
			Toast.makeText(login.context, R.string.password_notnull,
					Toast.LENGTH_SHORT)
					.show();

		}
		else 
		{
			//dismiss dialog
			DialogUtil.unlockDialog(login.dialog);
			login.dialog.dismiss();

			String msg = login.context.getString(R.string.is_longin);
			login.progressDialog = ProgressDialog.show(login.context, "",
					msg);
			login.progressDialog.setCancelable(true);
			new Thread(new BindRunnable(login)).start();
		}
	}

}
