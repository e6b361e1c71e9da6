/*
 * Positive-button handler that adds a Job to TaskActivity.finishedTasks for every entry of
 * folderItems whose isResolved() is true. Owners already present as job names are skipped with a
 * toast. Each new job gets the owner as name, the title as URL and, when the SMB lookup works, the
 * length. Unlike the similar handlers, it sets no icon and keeps no count.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.storage.R;

final class AddCheckedTasksListener
implements DialogInterface.OnClickListener
{
	final HomeClickListener owner;
	
	AddCheckedTasksListener(HomeClickListener activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		for (int i = 0; i < this.owner.activity.folderItems.size(); i++)
		{
			// Only entries with isResolved() true are taken. This flag acts as the selection
			// marker here, since no adapter checked-state list is read.
			if (!((Ticket)this.owner.activity.folderItems.get(i)).isResolved()) {
				continue;
			}
			int flag = 0;
			for (int j = 0; j < TaskActivity.finishedTasks.size(); j++)
			{
				if (((Job)TaskActivity.finishedTasks.get(j)).getName()
						.equals(((Ticket)this.owner.activity.folderItems.get(i))
								.getOwner()))
				{
					Toast.makeText(this.owner.activity, R.string.task_exits, 0).show();
					flag = 1;
					break;
				}
			}
			if (flag == 0)
			{
				this.owner.activity.pendingTransfer = new Job();
				this.owner.activity.pendingTransfer.setName(((Ticket)this.owner.activity.folderItems.get(i))
						.getOwner());
				this.owner.activity.pendingTransfer.setUrl(((Ticket)this.owner.activity.folderItems.get(i))
						.getTitle());
				try
				{
					// startedAt holds the file length narrowed to int. Jobs are added even if this
					// throws.
					this.owner.activity.pendingTransfer
					.setStartedAt((int)new jcifs.smb.SmbFile(((Ticket)this.owner.activity.folderItems
							.get(i)).getTitle()).length());
				}
				catch (Exception localException)
				{
					localException.printStackTrace();
				}
				TaskActivity.finishedTasks.add(this.owner.activity.pendingTransfer);
			}
		}
		// onTransferStarted runs unconditionally, even when no entry was resolved or every one was
		// a duplicate.
		this.owner.activity.onTransferStarted();
	}
}
