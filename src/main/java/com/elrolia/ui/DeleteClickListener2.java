/*
 * Click handler that opens a delete-confirmation dialog for the gallery's current image. The
 * positive button runs ConfirmDeleteListener and the negative button runs DismissDeleteListener.
 * Both receive this listener and reach the activity through its activity field.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import com.elrolia.storage.R;

final class DeleteClickListener2 implements View.OnClickListener {
	final GalleryForLocalActivity activity;

	DeleteClickListener2(GalleryForLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramActivityView) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.activity);
		localBuilder.setMessage(R.string.message_confirm_delete_file);
		localBuilder.setTitle(R.string.title_confirm_delete);
		localBuilder.setPositiveButton(R.string.button_confirm,
				new ConfirmDeleteListener(this));
		localBuilder.setNegativeButton(R.string.button_cancel,
				new DismissDeleteListener(this));
		localBuilder.create().show();
	}
}
