/*
 * Accept button handler for FriendRequestDialog. When statusMap holds no non-empty list for the
 * sender, checked requests whose target stays inside StoragePaths.friendsDir become incoming
 * items, and their total size is checked against free space. The list is then stored in statusMap,
 * and the acceptance is sent for all requests; otherwise the dialog is only dismissed.
 */
package com.elrolia.net;

import android.view.View;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class FriendRequestAcceptListener  implements android.view.View.OnClickListener
{
	final FriendRequestDialog dialog;

	 FriendRequestAcceptListener(FriendRequestDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(View paramView)
	{
		List localObject = null;
		String str = null;
		List localArrayList = null;
		TransferItem i = null;
		// The first request's peer stands for the whole list, so requests must not be empty.
		localObject = (List) MainActivity.statusMap.get(((TransferItem) dialog.requests
				.get(0)).getPeer());
		if ((localObject == null) || (((List) localObject).size() <= 0))
		{
			localArrayList = new ArrayList();
			for (int k = 0; k < dialog.requests.size(); k++)
			{
				i = (TransferItem) dialog.requests.get(k);
				if (i.isChecked())
				{
					str = StoragePaths.friendsDir + File.separator + i.getName();
					// A name resolving outside the folder is unchecked and dropped from the list,
					// but is still sent below with its flag cleared.
					if (!isInsideDir(StoragePaths.friendsDir, str))
					{
						i.setChecked(false);
						continue;
					}
					i.setChecked(false);
					i.markConfirmed();
					i.setKind(3);
					i.setStatus(dialog.getContext().getString(
							R.string.friend_wait));
					i.setPath(str);
					localArrayList.add(i);
					// Cleared above and set again here, so only items that passed the path check
					// end up checked.
					i.setChecked(true);
				}
			}
			if (localArrayList.size() > 0)
			{
				long total = 0L;
				for (int i1 = 0; i1 < localArrayList.size(); ++i1)
				{
					TransferItem header = (TransferItem) localArrayList
							.get(i1);
					total += header.getSize();
				}
				// Not enough space shows a toast and returns without replying, leaving the dialog
				// open.
				if (total >= DialogUtil.getFreeSpace(StoragePaths.friendsDir))
				{
					Toast.makeText(dialog.activity, R.string.storage_full,
							Toast.LENGTH_SHORT).show();
					return;
				}else{
					synchronized (MainActivity.statusMap)
					{
						MainActivity.statusMap.put(((TransferItem) dialog.requests
								.get(0)).getPeer(), localArrayList);
					}
				}
			}
			dialog.recorder.sendAcceptance(((TransferItem) dialog.requests
					.get(0)).getPeer(), dialog.requests);
			dialog.dismiss();
			return;
		}
		dialog.dismiss();
	}

	private static boolean isInsideDir(String dir, String path)
	{
		try
		{
			// The trailing separator keeps a sibling such as /sd/friends2 from matching
			// /sd/friends; e.g. name ../a resolves to /sd/a and is refused.
			String base = new File(dir + File.separator).getCanonicalPath();
			if (!base.endsWith(File.separator))
				base += File.separator;
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base);
		} catch (IOException e)
		{
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}

}
