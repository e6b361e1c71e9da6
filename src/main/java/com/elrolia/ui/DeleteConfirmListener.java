/*
 * Deletes the ticket on the page the GalleryActivity pager is showing once the user confirms the
 * dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Ticket;
import com.elrolia.util.SmbHelper;

import jcifs.smb.SmbFile;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener listener;
	
	DeleteConfirmListener(DeleteClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 // Read once, so the remote delete, the message and the list removal all refer to the same
		 // page.
		 int currPage = listener.activity.viewPager.getCurrentItem();
		try {
			// Counts as success only when SmbHelper.prepareMedia returns 1 for an SmbFile built
			// from the ticket title. Any other value shows the failure toast and returns before
			// the list changes.
			if (SmbHelper.prepareMedia(new SmbFile(listener.activity.items.get(currPage).getTitle())) == 1) {
				Toast.makeText(listener.activity, R.string.delete_completed, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(listener.activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
				return;
			}
		    Ticket item = listener.activity.items.get(currPage);
		    Message msg = new Message();
		    msg.obj = item;
		    // The removed Ticket is passed to HomeActivity.wifiHandler as msg.obj.
		    HomeActivity.wifiHandler.sendMessage(msg);
		    listener.activity.items.remove(item);
			// ImagePagerAdapter.getItemPosition returns POSITION_NONE, so this call rebuilds every
			// page and the deleted one disappears.
			listener.activity.pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(listener.activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
