/*
 * Builds and shows the login dialog as soon as it is constructed, prefilling the fields from
 * login_pref when the remember flag is set. Its package-private fields are shared with the
 * listener classes: LoginConfirmListener fills account and password, and RememberCheckListener
 * sets rememberPassword. So saveCredentials and openMainActivity see user input only after a
 * confirm click. saveCredentials stores the password with a suffix that the constructor strips
 * when reading it back.
 */
package com.elrolia.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.ui.MyRouterActivity;
import com.elrolia.util.RouterCommandManager;

public final class LoginDialog
{
	private final String prefName = "login_pref";
	/**
	 * Shared with the cancel and confirm listeners, which lock, unlock and dismiss it.
	 */
	AlertDialog dialog = null;
	/**
	 * Set by LoginConfirmListener once the input passes its checks.
	 */
	ProgressDialog progressDialog = null;
	RouterCommandManager config = null;
	Handler handler;
	int retries = 1;

	/**
	 * cancelView：取消按钮 loginView：登陆按钮 accountEdit：账号输入域 passwordEdit：密码输入域
	 */
	private TextView cancelView = null, loginView = null;
	EditText passwordEdit = null, accountEdit = null;
	private CheckBox rememberCheck = null;
	ImageView closeIcon = null;
	boolean busy = false;
	String account, password;
	String status = "";
	/**
	 * Starts from the stored flag and follows the checkbox through RememberCheckListener; only
	 * saveCredentials persists it.
	 */
	boolean rememberPassword = false;
	private SharedPreferences prefs;
	private String savedPassword, savedAccount;
	Context context;

	/**
	 * LoginDialog的构造方法 android 登陆界面
	 */
	@SuppressLint("InlinedApi")
	public LoginDialog(Context paramContext)
	{
		this.context = paramContext;
		config = RouterCommandManager.getInstance();
		handler = new ToastHandler(this, (byte) 0);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View paramLayout = layoutInflater.inflate(R.layout.login, null);
		cancelView = (TextView) paramLayout.findViewById(R.id.dismisslogin);
		loginView = (TextView) paramLayout.findViewById(R.id.sure);
		passwordEdit = (EditText) paramLayout.findViewById(R.id.inputPassword);
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		accountEdit = (EditText) paramLayout.findViewById(R.id.inputAcount);
		rememberCheck = (CheckBox) paramLayout
				.findViewById(R.id.rememberpassword);
		closeIcon = (ImageView) paramLayout.findViewById(R.id.myclose);

		/*
		 * SharedPreferences is used for getting and saving setting info.
		 * The cancel listener closes the login dialog, the login listener
		 * implements login.
		 */
		prefs = context.getSharedPreferences(prefName, context.MODE_PRIVATE);
		rememberPassword = prefs.getBoolean("isRememberPassWord", false);
		savedPassword = prefs.getString("passWord", "");
		savedAccount = prefs.getString("account", "");
		if (rememberPassword)
		{
			rememberCheck.setChecked(true);
			accountEdit.setText(savedAccount);
			Editable etext = accountEdit.getText();
			// Puts the cursor after the restored account text.
			Selection.setSelection((Spannable) etext, etext.length());
			// the saved password carries a 4-character suffix
			passwordEdit.setText(savedPassword.substring(0,
					savedPassword.length() - 4));
		}
		cancelView.setOnClickListener(new LoginCancelListener(this));
		loginView.setOnClickListener(new LoginConfirmListener(this));
		rememberCheck.setOnCheckedChangeListener(new RememberCheckListener(this));
		closeIcon.setOnClickListener(new PasswordToggleListener(this));

		AlertDialog.Builder paramBuilder = new AlertDialog.Builder(context);
		paramBuilder.setView(paramLayout);
		dialog = paramBuilder.create();
		// The zero spacing values remove the dialog's padding around the custom layout.
		dialog.setView(paramLayout, 0, 0, 0, 0);
		dialog.show();
	}

	public final void openMainActivity()
	{
		Intent intent = new Intent(context, MyRouterActivity.class);
		intent.putExtra("account", account);
		intent.putExtra("passWord", password);
		context.startActivity(intent);
	}

	public final void saveCredentials()
	{
		SharedPreferences.Editor editor = prefs.edit();
		// The flag is always written; when it is false, the account and password saved earlier
		// stay in the preferences.
		editor.putBoolean("isRememberPassWord",rememberPassword);
		
		if (rememberPassword)
		{
			// save account
			editor.putString("account", account);
			// save password
			editor.putString("passWord", password+ "ziva");
		}
		// commit writes synchronously before returning.
		editor.commit();
	}
}
