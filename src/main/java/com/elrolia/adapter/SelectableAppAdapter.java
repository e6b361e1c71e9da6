/*
 * Lists Account rows, each with the name, the getEmail value as subtitle, an add or open button,
 * and a selection checkbox. mode 101 hides the button, 102 shows it, and 103 hides it;
 * selectionMode then decides checkbox visibility on its own, overriding mode. The checkbox shows
 * isVerified and writes changes back through ItemCheckedListener. The button goes through
 * AppItemClickListener, which reads context, items and maxHomeItems and writes existsOnHome.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.model.Account;

import java.util.List;

public final class SelectableAppAdapter extends BaseAdapter {
	
	Context context;
	List items;
	/**
	 * Written by AppItemClickListener on each tap from the database lookup.
	 */
	boolean existsOnHome = false;
	/**
	 * Set only by the constructor and checked on every bind.
	 */
	private int mode = 0;
	/**
	 * Public and read on every bind, so a change appears after the list is redrawn.
	 */
	public boolean selectionMode = false;
	private Toast toast = null;
	int maxHomeItems;
	private SelectableAppViewHolder holder;
	private String openButtonText;
	private String addButtonText;

	public SelectableAppAdapter(Context context, List items, int maxHomeItems, int mode) {
		this.context = context;
		this.items = items;
		this.maxHomeItems = maxHomeItems;
		this.mode = mode;
		openButtonText = context.getString(2131493260);
		addButtonText = context.getString(2131493099);
	}

	public final void showToast(Context context, String msg) {
		if (toast != null) {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		} else
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new SelectableAppViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(2130903076, null);
			holder.icon = (ImageView) convertView.findViewById(2131427547);
			holder.titleView = (TextView) convertView.findViewById(2131427337);
			holder.subtitleView = (TextView) convertView.findViewById(2131427624);
			holder.actionButton = (TextView) convertView.findViewById(2131427625);
			holder.checkBox = (CheckBox) convertView.findViewById(2131427626);
			convertView.setTag(holder);
		} else {
			holder = (SelectableAppViewHolder) convertView.getTag();
		}
		
		if (mode == 101) {
			holder.actionButton.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.GONE);
		} else if (mode == 102) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);
		} else if (mode == 103) {
			holder.actionButton.setVisibility(View.GONE);
		}
		
		if (selectionMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else
			holder.checkBox.setVisibility(View.GONE);
		holder.checkBox.setChecked(((Account) items.get(position)).isVerified());
		// The tag carries the row index that ItemCheckedListener uses to find the Account.
		holder.checkBox.setTag(position);
		CheckBox checkBox = holder.checkBox;
		
		checkBox.setOnCheckedChangeListener(new ItemCheckedListener(this, checkBox));
		
		Account bookmarkEntry = (Account) items.get(position);
		holder.titleView.setText(bookmarkEntry.getName());
		holder.subtitleView.setText(bookmarkEntry.getEmail());
		holder.actionButton.setText(bookmarkEntry.isActive() ? openButtonText
				: addButtonText);
		// A new listener is made on every bind so it captures this row's account and index.
		holder.actionButton.setOnClickListener(new AppItemClickListener(this,
				bookmarkEntry, position));
		return convertView;
	}
}
