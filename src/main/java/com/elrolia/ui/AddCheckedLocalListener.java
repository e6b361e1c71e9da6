/*
 * Positive-button handler that adds a Job to the shared TaskActivity.finishedTasks list for each
 * checked video entry. Entries are read by the same index from videoList and from videoAdapter's
 * checked states, so both lists must line up. Owners that already match a job name are skipped
 * with a toast. With no checked entry the user is asked to choose; otherwise onTransferStarted is
 * called.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.storage.R;

final class AddCheckedLocalListener
implements DialogInterface.OnClickListener
{
	final HomeClickListener owner;
	
	AddCheckedLocalListener(HomeClickListener activity)
	{
		this.owner = activity;
	}
	
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		int checkCount = 0;
		for (int i = 0; i < this.owner.activity.videoList.size(); i++)
		{
			if (((Boolean)this.owner.activity.videoAdapter
					.getCheckedStates().get(i)).booleanValue())
			{
				// flag goes to 1 when a finished task already has this owner as its name, which
				// keeps the same owner from being added twice.
				int flag = 0;
				checkCount++;
				for (int j = 0; j < TaskActivity.finishedTasks.size(); j++)
				{
					if (((Job)TaskActivity.finishedTasks.get(j)).getName().equals(
							((Ticket)this.owner.activity.videoList.get(i)).getOwner()))
					{
						Toast.makeText(this.owner.activity, R.string.task_exits, 0).show();
						flag = 1;
						break;
					}
				}
				if (flag == 0)
				{
					this.owner.activity.pendingTransfer = new Job();
					// The retry-count field is loaded with the video icon drawable id, not a
					// count. The name is the owner and the URL is the title.
					this.owner.activity.pendingTransfer.setRetryCount(R.drawable.video_icon);
					this.owner.activity.pendingTransfer.setName(((Ticket)this.owner.activity.videoList
							.get(i)).getOwner());
					this.owner.activity.pendingTransfer.setUrl(((Ticket)this.owner.activity.videoList
							.get(i)).getTitle());
					try
					{
						// The value from length() is narrowed to int. On any exception it is logged and
						// the job is added without it.
						this.owner.activity.pendingTransfer.setStartedAt((int)new jcifs.smb.SmbFile(((Ticket)this.owner.activity.videoList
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
		// checkCount also counts duplicates that were skipped, so onTransferStarted runs whenever
		// anything was checked.
		if (checkCount == 0)
		{
			Toast.makeText(this.owner.activity.getApplicationContext(), R.string.please_choose,
					0).show();
		}
		else
		{
			this.owner.activity.onTransferStarted();
		}
	}
}
