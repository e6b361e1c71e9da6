/*
 * Handles taps in the transfer list. It opens a file only for an item whose status equals one of
 * two fixed status strings, and it uses the path shown in the tapped row.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.util.FormatUtils;

final class TaskMessageItemClickListener implements AdapterView.OnItemClickListener {

	final TaskActivity activity;

	TaskMessageItemClickListener(TaskActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.taskItems != null) {
			// The element is cast to TransferItem, so taskItems must hold that type at every
			// tappable position.
			TransferItem ti = (TransferItem) activity.taskItems.get(position);
			if (ti != null
					&& ("接收完成".equals(ti.getStatus()) || "发送完成".equals(ti
							.getStatus()))) {
				TextView destinationText = (TextView) view
						.findViewById(R.id.sending_path);

				String itemName = ti.getName();
				String destinationPath = destinationText.getText().toString()
						.trim();

				if (!FormatUtils.isBlank(destinationPath)) {
					// For a confirmed item the path is treated as a folder and the item name is
					// appended: path /a with name b.txt opens /a/b.txt. Otherwise the path is used
					// as it is. A blank path opens nothing.
					if (ti.isConfirmed()) {
						activity.openFile(ti.getName(), destinationPath + "/"
								+ itemName);
					} else {
						activity.openFile(ti.getName(), destinationPath);
					}
				}
			}
		}
	}
}
