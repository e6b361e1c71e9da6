/*
 * Fills the contact list from host IP strings held in MainActivity.tempList, looking each IP up in
 * MainActivity.pendingMap to get its PeerInfo. The adapter and the activity share that list:
 * MainMessageHandler refreshes rows by refilling tempList and calling notifyDataSetChanged rather
 * than building a new adapter.
 */
package com.elrolia.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.assist.RoundImageView;
import com.elrolia.net.PeerInfo;

import java.util.ArrayList;
import java.util.List;

final class ContactListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final MainActivity activity;

    public ContactListAdapter(final MainActivity mainActivity, Context context, List<String> list) {
        super();
        this.activity = mainActivity;
        inflater = LayoutInflater.from(context);
        // The constructor replaces activity.tempList with a new copy, so later changes to the
        // passed list appear only once tempList is refilled.
        this.activity.tempList = new ArrayList<String>();
        this.activity.tempList.addAll(list);
    }

    public final int getCount() {
        return this.activity.tempList.size();
    }

    public final Object getItem(int index) {
        return this.activity.tempList.get(index);
    }

    public final long getItemId(int index) {
        return (long) index;
    }

    public final View getView(int index, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // Rows are recycled: a view is inflated and its child views cached in a ContactViewHolder
        // tag only when no convertView is supplied.
        if (convertView == null) {
        	holder = new ContactViewHolder(this);
            convertView = inflater.inflate(0x7f030076, null);
            holder.avatar = (RoundImageView) convertView.findViewById(0x7f0b02aa);
            holder.nameView = (TextView) convertView.findViewById(0x7f0b02ab);
            holder.statusIcon =(ImageView) convertView.findViewById(0x7f0b02ac);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        String ip = this.activity.tempList.get(index);
        PeerInfo info = (PeerInfo) MainActivity.pendingMap.get(ip);
        holder.nameView.setText(info.getDisplayName());
        // A PeerInfo total of 0 picks a built-in head image indexed by getReceived; otherwise its
        // data bytes are decoded as a bitmap, falling back to a default image when the bytes are
        // null or empty.
        if (info.getTotal() == 0) {
            holder.avatar.setImageResource((Integer) MainActivity.headImageIds.get(info.getReceived()));
        } else {
            if (info.getData() != null && info.getData().length > 0) {
                holder.avatar.setImageBitmap(BitmapFactory.decodeByteArray(info.getData(), 0, info.getData().length));
            } else {
                holder.avatar.setImageResource(0x7f020245);
            }
        }
        return convertView;
    }
    

}
