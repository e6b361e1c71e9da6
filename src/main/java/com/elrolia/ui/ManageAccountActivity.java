/*
 * Edits an account name and password and, on confirm, hands the work to a background thread.
 * onClick handles three views. The back layout finishes the screen, and the eye icon toggles the
 * password between masked and visible input. The confirm layout checks both fields, then shows a
 * cancelable progress dialog and starts AccountLoadRunnable on a new thread. finishWithResult ends
 * the screen with result code 1.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.util.RouterCommandManager;
import com.elrolia.storage.R;

public class ManageAccountActivity extends Activity implements View.OnClickListener
{
	private EditText nameEdit;
	private EditText passwordEdit;
	private LinearLayout backLayout;
	private LinearLayout confirmLayout;
	private ImageView eyeToggle;
	private boolean passwordVisible = false;
	String savedName;
	String savedPassword;
	/**
	 * Set from the edit fields on confirm, before the worker thread starts.
	 */
	String inputName;
	String inputPassword;
	ProgressDialog progressDialog = null;
	RouterCommandManager configManager = null;
	int pendingCount = 0;
	private String defaultPrefix = "tll";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_account);
		configManager = RouterCommandManager.getInstance();
		nameEdit = (EditText)findViewById(R.id.settingAccountNameEdit);
		passwordEdit = (EditText)findViewById(R.id.settingAccountPasswordEdit);
		// Starts masked, matching passwordVisible being false.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		backLayout = (LinearLayout)findViewById(R.id.settingHomeLayout);
		backLayout.setOnClickListener(this);
		confirmLayout = (LinearLayout)findViewById(R.id.settingAccountConfirmLayout);
		confirmLayout.setOnClickListener(this);
		eyeToggle = (ImageView)findViewById(R.id.passwordToggle);
		eyeToggle.setOnClickListener(this);
	}
	
		
	
	
	/**
	 * Returns result code 1 with an int extra "flag" of 1 to the caller, then closes.
	 */
	public final void finishWithResult() {
		Intent result = new Intent();
		result.putExtra("flag", 1);
		setResult(1, result);
		
		finish();
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.settingHomeLayout:
			finish();
			break;		
		case R.id.passwordToggle:
			if(!passwordVisible){
				eyeToggle.setImageResource(R.drawable.password_open);
				passwordVisible = true;
				// The visible variation is set with the text class flag, like the masked form.
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	
			}else{
				eyeToggle.setImageResource(R.drawable.password_close);
				passwordVisible = false;
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// Moves the caret to the end of the text after the input type change.
			passwordEdit.setSelection(passwordEdit.length());
			break;
		case R.id.settingAccountConfirmLayout:
			boolean validated = true;
			//verify the name, the name cannot be empty
			inputName = nameEdit.getText().toString();
			// When the name is empty the password is not read, so inputPassword keeps any earlier
			// value.
			if(inputName.equals("")){
				nameEdit.setFocusable(true);
				Toast.makeText(this, R.string.account_name_blank, Toast.LENGTH_SHORT).show();
				validated = false;
			}else{
				inputPassword = passwordEdit.getText().toString();
				// The password must be 5 to 16 characters inclusive; empty also fails the lower
				// bound.
				if(inputPassword.equals("") || inputPassword.length() < 5 || inputPassword.length() > 16){
					passwordEdit.setFocusable(true);
					Toast.makeText(this, 2131493422, Toast.LENGTH_SHORT).show();
					validated = false;
				}
			}
			// Reached only when the name is non-empty and the password length is in range, with
			// both values held in inputName and inputPassword.
			if(validated){
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.config_waiting));
				// Cancelling only dismisses the dialog; nothing here stops the thread started
				// below.
				progressDialog.setCancelable(true);
				Thread thread = new Thread(new AccountLoadRunnable(ManageAccountActivity.this));
				thread.start();
			}
			break;
		}
		
	}	
}
