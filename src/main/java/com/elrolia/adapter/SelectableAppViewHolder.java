/*
 * Caches the child views of one SelectableAppAdapter row, including the selection checkbox, in the
 * row's tag so getView can rebind recycled rows; outer points at the owning adapter.
 */
package com.elrolia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class SelectableAppViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView icon;
	public TextView actionButton;
	public CheckBox checkBox;
	final SelectableAppAdapter outer;

	public SelectableAppViewHolder(SelectableAppAdapter adp) {
		outer = adp;
	}
}
