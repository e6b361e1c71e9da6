/*
 * Holds the four child views of one access point row so ApListAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package com.elrolia.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class ApViewHolder {
	
	final ApListAdapter adapter;
	
	public ApViewHolder(final ApListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView ssidView;
	
	ImageView connectedIcon;
	
	ImageView encryptIcon;
	
	ImageView signalIcon;
}
