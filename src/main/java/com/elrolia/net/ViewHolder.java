/*
 * Caches the child views of one sender_list_item row. TransferAdapter.getView finds them once per
 * inflated row and reuses them through the row's tag. The adapter reference is set at construction
 * and is not read in this class.
 */
package com.elrolia.net;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

//传输列表项视图
final class ViewHolder {
	public TextView nameView;
	public ProgressBar progressBar;
	public TextView speedView;
	public TextView sizeView;
	public ImageView statusIcon;
	public TextView hintView;
	public TextView resultView;
	public ImageView typeIcon;
	public ImageView actionIcon;
	public LinearLayout actionRow;
	public CheckBox checkBox;
	public TextView peerView;
	final TransferAdapter adapter;
	ViewHolder(TransferAdapter adapter){
		this.adapter=adapter;
	}
}
