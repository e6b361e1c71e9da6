/*
 * Confirmation dialog for formatting a drive, centred on screen at 80% of the screen width. Cancel
 * only closes the dialog. Confirm closes it, calls the activity's driveManager.formatDisk inside
 * the click handler and stores the result in formatResult. A result of 0 sends message 1 to
 * stateHandler, which switches the screen into its formatting view.
 */
package com.elrolia.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elrolia.storage.R;
import com.elrolia.assist.MyApplication;

final class FormatConfirmDialog extends Dialog implements View.OnClickListener {

	private LinearLayout confirmButton;
	
	private LinearLayout cancelButton;
	
	final FormatDriveActivity activity;
	
	public FormatConfirmDialog(FormatDriveActivity activity, Context context) {
		super(context, R.style.dialog_theme);
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.format_confirm_cancel: {
				this.cancel();
				break;
			}
			case R.id.format_confirm_confirm: {
				this.cancel();
				this.activity.formatResult = this.activity.driveManager.formatDisk();
				// Any nonzero result sends no message and leaves the screen unchanged.
				if (this.activity.formatResult == 0) {
					this.activity.stateHandler.sendEmptyMessage(1);
				}
				break;
			}
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_format_confirm);
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
		// The width is 0.8 times the screen width, so a 1080 px screen gives 864 px; the height
		// stays as the layout sets it.
		lp.width = (int) (MyApplication.instance.getScreenWidth() * 0.8);
		dialogWindow.setAttributes(lp);
		this.cancelButton = (LinearLayout) this.findViewById(R.id.format_confirm_cancel);
		// Listeners are attached here, after setContentView, because the buttons can only be found
		// once the layout has been inflated.
		this.cancelButton.setOnClickListener(this);
		this.confirmButton = (LinearLayout) this.findViewById(R.id.format_confirm_confirm);
		this.confirmButton.setOnClickListener(this);
	}
}
