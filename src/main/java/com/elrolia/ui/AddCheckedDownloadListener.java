/*
 * Positive-button handler that turns each checked entry of documentList into a Job on the shared
 * TaskActivity.finishedTasks list. Entries are read by the same index from documentList and from
 * documentAdapter's checked states, so both must be the same length. An entry whose owner already
 * matches a job name is skipped with a toast. After the loop the handler either asks the user to
 * choose or calls onTransferStarted.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.storage.R;

final class AddCheckedDownloadListener
implements DialogInterface.OnClickListener
{
	final HomeClickListener owner;
	
	AddCheckedDownloadListener(HomeClickListener activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		int checkCount = 0;
		for (int i = 0; i < this.owner.activity.documentList.size(); i++)
		{
			if (((Boolean)this.owner.activity.documentAdapter
					.getCheckedStates().get(i)).booleanValue())
			{
				checkCount++;
				int flag = 0;
				for (int j = 0; j < TaskActivity.finishedTasks.size(); j++)
				{
					if (((Job)TaskActivity.finishedTasks.get(j)).getName().equals(((Ticket)this.owner.activity.documentList
							.get(i)).getOwner()))
					{
						Toast.makeText(this.owner.activity, R.string.task_exits, 0).show();
						flag = 1;
						break;
					}
				}
				if (flag == 0)
				{
					// pendingTransfer is replaced for each new entry, so after the loop it holds
					// the last job added. The owner becomes the job name, which is also the key
					// for duplicate checks.
					this.owner.activity.pendingTransfer = new Job();
					this.owner.activity.pendingTransfer.setName(((Ticket)this.owner.activity.documentList
							.get(i)).getOwner());
					this.owner.activity.pendingTransfer.setUrl(((Ticket)this.owner.activity.documentList
							.get(i)).getTitle());
					try
					{
						// The value from length() is narrowed to int; a failure is logged and the job
						// is still added.
						this.owner.activity.pendingTransfer
						.setStartedAt((int)new jcifs.smb.SmbFile(((Ticket)this.owner.activity.documentList
								.get(i)).getTitle()).length());
					}
					catch (Exception localException)
					{
						localException.printStackTrace();
					}
					TaskActivity.finishedTasks.add(this.owner.activity.pendingTransfer);
				}
			}
		}
		// checkCount includes checked entries that were skipped as duplicates. A selection made
		// only of existing jobs still reaches onTransferStarted rather than the please-choose
		// toast.
		if (checkCount == 0)
			Toast.makeText(this.owner.activity.getApplicationContext(),
					this.owner.activity.getString(R.string.please_choose), 0).show();
		else
			this.owner.activity.onTransferStarted();
	}
}
