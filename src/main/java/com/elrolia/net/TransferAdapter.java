/*
 * Binds a List of TransferItem to sender_list_item rows. getView reuses a ViewHolder kept in the
 * row's tag and attaches fresh touch and click listeners for the current position. It fills in the
 * type icon, name, size, peer label, speed or status text, and progress with its result path. The
 * listeners change items directly and ItemTouchListener uses service to send cancel requests, so
 * this adapter, its list and those listeners share state. The static selectionMode switches every
 * row between a checkbox and the action area.
 */
package com.elrolia.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.util.List;

//显示传输项的列表
public final class TransferAdapter extends BaseAdapter {
	/**
	 * Static, so it applies to all adapters. It is read only in getView, so rows change only when
	 * they are rebound, for example after notifyDataSetChanged.
	 */
	public static boolean selectionMode = false;
	
	//每个传输项组成的列表，每个传输项存储文件的传输信息
	List items = null;
	Context context;	
	MessageSender service = new MessageSender();
	public TransferAdapter(Context c, List items) {
		this.context = c;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions and shift when ItemTouchListener removes a row.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder=null;
		// Views are looked up once per inflated row; recycled rows get their holder back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.sender_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.send_name);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.sending_progress);
			holder.speedView = (TextView) convertView.findViewById(R.id.sending_speed);
			holder.sizeView = (TextView) convertView.findViewById(R.id.sending_size);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.item_status_icon);
			holder.hintView = (TextView) convertView.findViewById(R.id.sending_progress_hint);
			holder.resultView = (TextView) convertView.findViewById(R.id.sending_path);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.file_type_icon);
			holder.actionIcon = (ImageView) convertView.findViewById(R.id.item_action_icon);
			holder.actionRow = (LinearLayout) convertView.findViewById(R.id.item_action_layout);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
			holder.peerView = (TextView) convertView.findViewById(R.id.sending_peer);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder)convertView.getTag();
		}
		// Bound on every call, so a recycled row acts on its current position.
		holder.actionRow.setOnTouchListener(new ItemTouchListener(this,position));
		holder.checkBox.setOnClickListener(new ItemClickListener(this,position));

		if(((TransferItem)items.get(position)).isConfirmed()){
			holder.statusIcon.setImageResource(R.drawable.item_ok);
		}else{
			holder.statusIcon.setImageResource(R.drawable.item_fail);
		}
		// In selection mode the checkbox shows the item's checked flag and the action area is
		// hidden; otherwise only the action area shows.
		if(selectionMode){
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.actionRow.setVisibility(View.GONE);
			holder.checkBox.setChecked(((TransferItem)items.get(position)).isChecked());
		}else{
			holder.checkBox.setVisibility(View.GONE);
			holder.actionRow.setVisibility(View.VISIBLE);
		}
		
		holder.typeIcon.setImageResource(FileTypeMatcher.getInstance(context).getIconResource(((TransferItem)items.get(position)).getName()));
		holder.nameView.setText(((TransferItem)items.get(position)).getName() + "   ");
		holder.sizeView.setText(SmbHelper.formatSize(((TransferItem)items.get(position)).getSize() + ""));
		
		// Peers are keyed by the item's peer string, so the label falls back to that string until
		// a PeerInfo with a display name exists.
		PeerInfo pInfo = MainActivity.pendingMap.get(((TransferItem)items.get(position)).getPeer());
		if(pInfo != null && pInfo.getDisplayName() != null){
			holder.peerView.setText(pInfo.getDisplayName());
		}else{
			holder.peerView.setText(((TransferItem)items.get(position)).getPeer());
		}
		
		// Speed shows only while the status equals the localized transmitting text; any other
		// status string is shown as it is.
		if(((TransferItem)items.get(position)).getStatus().equals(context.getString(R.string.friend_transmitting))){
			holder.speedView.setText("  " + SmbHelper.formatSize(((TransferItem)items.get(position)).getSpeed() + "") + "/S");
		}else{
			holder.speedView.setText(((TransferItem)items.get(position)).getStatus());
		}			
		// Reset on every bind because a recycled row may still hold the hint, path or hidden bar
		// of another item.
		holder.hintView.setVisibility(View.GONE);
		holder.resultView.setText("");
		holder.progressBar.setVisibility(View.VISIBLE);
		// Example: 750 of 1000 bytes gives 75. With size 0 and 0 bytes done, 0.0/0 is NaN, which
		// casts to 0. With size 0 and bytes done, the result is Infinity, which casts to
		// Integer.MAX_VALUE and is clamped to 100.
		int percent = (int)(((TransferItem)items.get(position)).getBytesDone() * 1.0 / ((TransferItem)items.get(position)).getSize() * 100.0);
		if(percent > 100){
			percent = 100;
		}
		holder.progressBar.setProgress(percent);
		// At 100 the bar is hidden. A confirmed item shows the friends directory as its save
		// location; otherwise the item's own path is shown.
		if(percent == 100){
			holder.progressBar.setVisibility(View.GONE);
			if(((TransferItem)items.get(position)).isConfirmed()){
				holder.resultView.setText(StoragePaths.friendsDir+"");
				holder.hintView.setText(context.getString(R.string.friend_save_to) + " " + StoragePaths.friendsDir);
				holder.hintView.setVisibility(View.VISIBLE);
			}else{
				holder.resultView.setText(((TransferItem)items.get(position)).getPath());				
			}			
		}
		
		return convertView;
	}

}
