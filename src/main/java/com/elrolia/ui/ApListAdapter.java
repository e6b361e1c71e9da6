/*
 * Fills a list of access points from the maps in the activity's selectedList, turning each map
 * into a row with a name, a connected icon, a lock icon and a signal icon. A row is inflated once
 * and then reused through an ApViewHolder stored as the view's tag, so each getView call only
 * binds new values. Each map must hold the keys configured, ssid, signal and encryp_mode. The ssid
 * is compared with the activity's connectedName to decide whether the connected icon shows.
 */
package com.elrolia.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;
import com.elrolia.storage.R;

final class ApListAdapter extends BaseAdapter {

	final ApSetActivtiy activity;
	
	private Context context;

	public ApListAdapter(ApSetActivtiy activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Count and items read selectedList directly each time, so the activity must call
		// notifyDataSetChanged after it replaces or edits that list.
		return activity.selectedList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.selectedList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ApViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ap_item, null);
			viewHolder = new ApViewHolder(this);
			viewHolder.ssidView = (TextView) convertView.findViewById(R.id.ap_name);
			viewHolder.connectedIcon = (ImageView) convertView.findViewById(R.id.ap_connected_status);
			viewHolder.encryptIcon = (ImageView) convertView.findViewById(R.id.ap_encrype_mode);
			viewHolder.signalIcon = (ImageView) convertView.findViewById(R.id.connected_signal);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ApViewHolder) convertView.getTag();
		}
		// Hidden first because a recycled row may still show the icon from an earlier position; it
		// is shown again only for a configured entry whose ssid matches connectedName, ignoring
		// case.
		viewHolder.connectedIcon.setVisibility(View.GONE);
		Map<String, String> map = this.activity.selectedList.get(position);
		if (map.get("configured").equalsIgnoreCase("1")) {
			viewHolder.ssidView.setTextColor(Color.parseColor("#4490d1"));
			if (this.activity.selectedList.get(position).get("ssid").equalsIgnoreCase(this.activity.connectedName)) {
				viewHolder.connectedIcon.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.ssidView.setTextColor(Color.parseColor("#333333"));
		}
		viewHolder.ssidView.setText(this.activity.selectedList.get(position).get("ssid"));
		// The signal string is parsed and made positive, so "-55" gives 55 and selects the middle
		// icon; a value above 100 matches no branch and sets no icon, and a non-numeric value
		// throws NumberFormatException.
		int signal = Math.abs(Integer.parseInt(activity.selectedList.get(position).get("signal")));
		if (signal <= 40) {
			viewHolder.signalIcon.setImageResource(R.drawable.wifi_default180);
		} else if (signal > 40 && signal <= 80) {
			viewHolder.signalIcon.setImageResource(R.drawable.wifi_default120);
		} else if (signal > 80 && signal <= 100) {
			viewHolder.signalIcon.setImageResource(R.drawable.wifi_default60);
		}
		// An empty encryp_mode hides the lock icon but keeps its space in the row, since INVISIBLE
		// is used rather than GONE.
		if (this.activity.selectedList.get(position).get("encryp_mode").equalsIgnoreCase("")) {
			viewHolder.encryptIcon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.encryptIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
