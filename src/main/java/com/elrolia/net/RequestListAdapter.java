/*
 * Adapter behind the request list in FriendRequestDialog, one row per TransferItem in
 * dialog.requests. Each row shows a type icon chosen from the file name, the name, a formatted
 * size and a checkbox mirroring the item's checked flag. Rows are recycled through a ViewHolder
 * stored as the view tag.
 */
package com.elrolia.net;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.ViewHolder;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.SmbHelper;

final class RequestListAdapter extends BaseAdapter
{
	 final FriendRequestDialog dialog;

	private RequestListAdapter(FriendRequestDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * The only constructor reachable outside the class; the byte argument is ignored.
	 */
	RequestListAdapter(FriendRequestDialog dialog,byte b) {
		this(dialog);
	}

	@Override
	public int getCount()
	{
		return dialog.requests.size();
	}

	@Override
	public Object getItem(int paramInt)
	{
		// Returns the position, not the TransferItem; callers look the item up in dialog.requests.
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt)
	{
		return paramInt;
	}
	
	@Override
	public View getView(int position, View paramView, ViewGroup paramViewGroup)
	{
		ViewHolder holder = null;
		if (paramView == null)
		{
			holder = new ViewHolder();
			paramView = dialog.inflater.inflate(
					R.layout.friend_request_item, null);
			holder.icon = ((ImageView) paramView
					.findViewById(R.id.friend_request_item_file_icon));
			holder.title = ((TextView) paramView.findViewById(R.id.list_item_name));
			holder.subtitle = ((TextView) paramView
					.findViewById(R.id.friend_request_item_file_size));
			holder.checkBox = ((CheckBox) paramView
					.findViewById(R.id.friend_request_item_file_ckb));
			holder.checkBox.setVisibility(0);
			paramView.setTag(holder);
		} else {
			// A recycled row reuses its holder, so every field is set again below.
			holder = (ViewHolder) paramView.getTag();
		}
		FileTypeMatcher localFileTypeMatcher = FileTypeMatcher
				.getInstance(dialog.activity);
		holder.icon.setImageResource(localFileTypeMatcher
				.getIconResource(((TransferItem) dialog.requests
						.get(position)).getName()));
		holder.checkBox.setChecked(((TransferItem) dialog.requests
				.get(position)).isChecked() ? true : false);
		// A new listener is attached on each bind, so a recycled checkbox acts on its current
		// position.
		holder.checkBox.setOnClickListener(new RequestCheckListener(this,position));
		holder.title.setText(((TransferItem) dialog.requests
				.get(position)).getName());

		// The size reaches formatSize as its decimal string.
		String FileSize = String.valueOf(((TransferItem) dialog.requests
				.get(position)).getSize());
		holder.subtitle.setText(SmbHelper.formatSize(FileSize));
		return paramView;
	}

}
