/*
 * Asks for confirmation before a gallery delete. The dialog's positive button runs
 * DeleteConfirmListener and its negative button runs CancelDialogListener; each is handed this
 * listener so it can reach the GalleryActivity through the activity field.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.View;
import com.elrolia.storage.R;

final class DeleteClickListener implements View.OnClickListener {

	final GalleryActivity activity;
	
	DeleteClickListener(GalleryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.confirm_delete_message);
		builder.setTitle(R.string.confirm_delete_title);
		builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
