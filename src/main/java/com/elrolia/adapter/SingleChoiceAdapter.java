/*
 * Shows Batch entries as numbered rows with a checkbox that reflects isArchived, used as a
 * single-choice marker through SingleChoiceListener. getView inflates a new row on every call and
 * ignores convertView, so no holder is kept. items is package-visible because the listener
 * rewrites every entry's flag.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrolia.model.Batch;

import java.util.List;

public final class SingleChoiceAdapter extends BaseAdapter {
	List items;
	private Context context;

	public SingleChoiceAdapter(List entries, Context ctx) {
		items = entries;
		context = ctx;
	}

	public final int getCount() {
		// Unlike the other adapters, there is no null check here, so items must not be null.
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		convertView = inflater.inflate(2130903081, null);
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(2131427651);
		TextView titleText = (TextView) convertView.findViewById(2131427340);
		TextView dateText = (TextView) convertView.findViewById(2131427650);
		TextView bmNick = (TextView) convertView
				.findViewById(2131427649);
		checkBox.setTag(position);
		// Numbering starts at 1; for example, position 0 with title "A" shows "1.A".
		titleText.setText((position + 1) + "." + ((Batch) items.get(position)).getTitle());
		String nickName = ((Batch) items.get(position)).getOwner();
		bmNick.setText(nickName);
		// The owner text is shown in both of these views.
		dateText.setText(nickName);
		checkBox.setChecked(((Batch) items.get(position)).isArchived());
		checkBox.setOnClickListener(new SingleChoiceListener(this));
		return convertView;
	}
}
