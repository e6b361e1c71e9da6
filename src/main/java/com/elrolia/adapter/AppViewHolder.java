/*
 * Caches the four child views of one AppListAdapter row so recycled rows are rebound without
 * findViewById; outer records the owning adapter.
 */
package com.elrolia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
     public TextView titleView;
     public TextView subtitleView;
     public ImageView icon;
     public TextView actionButton;
    final AppListAdapter outer;

	public AppViewHolder(AppListAdapter adp) {
			outer = adp;
	}
}
