/*
 * Confirm handler that deletes the gallery's current entry: first the file at its session-key
 * path, then its media-store row by id. Success is judged only by MediaStoreHelper.deleteById. The
 * result of File.delete is ignored.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.MediaStoreHelper;
import com.elrolia.model.Session2;

import java.io.File;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final DeleteClickListener2 owner;

	ConfirmDeleteListener(DeleteClickListener2 activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		File localFile = new File(((Session2) this.owner.activity.paths.get(this.owner.activity.currentIndex)).getSessionKey());
		if (localFile.exists()) {
			localFile.delete();
		}
		if (MediaStoreHelper.deleteById(this.owner.activity,
				((Session2) this.owner.activity.paths.get(this.owner.activity.currentIndex)).getId())) {
			Toast.makeText(this.owner.activity, R.string.file_delete_success, 0).show();
			// The entry is fetched once before removal, so the message and remove(entry) refer to
			// the same object. LocalFileActivity's static handler is told before the list changes.
			Session2 entry = (Session2) this.owner.activity.paths.get(this.owner.activity.currentIndex);
			Message message = new Message();
			message.obj = entry;
			LocalFileActivity.handler.sendMessage(message);
			this.owner.activity.paths.remove(entry);
			// The adapter is notified after removal so the pager drops the deleted page.
			this.owner.activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this.owner.activity, R.string.file_delete_failure, 0)
					.show();
		}
	}
}
