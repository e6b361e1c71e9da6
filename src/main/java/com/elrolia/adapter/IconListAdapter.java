/*
 * Binds PeerInfo items to activity_selectblue rows, each with an avatar and a name. The avatar
 * comes from one of three sources. When getTotal is zero it is a resource looked up in
 * MainActivity.headImageIds by getReceived. When there are no image bytes it is a default
 * drawable. Otherwise it is a bitmap decoded from getData. The name is the display name, or getId
 * when that is null.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.net.PeerInfo;
import com.elrolia.ui.MainActivity;

import java.util.List;

public final class IconListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater = null;
    /**
     * Holds the item of the row bound last; each getView overwrites it.
     */
    private PeerInfo currentItem = null;

    public IconListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public final int getCount() {
        int size = 0;
        if (this.items != null) {
            size = this.items.size();
        }
        return size;
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        IconViewHolder holder;
        if (convertView == null) {
            holder = new IconViewHolder(this);
            convertView = this.inflater.inflate(R.layout.activity_selectblue, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgBluetooth);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (IconViewHolder) convertView.getTag();
        }
        this.currentItem = (PeerInfo) this.items.get(position);
        // Example: total 0 and received 2 use the resource id at entry 2 of headImageIds, and
        // total 5 with empty data uses member_male_01.
        if (this.currentItem.getTotal() == 0) {
            holder.icon.setImageResource(((Integer) MainActivity.headImageIds.get(this.currentItem.getReceived())).intValue());
        } else if (this.currentItem.getData() == null || this.currentItem.getData().length <= 0) {
            holder.icon.setImageResource(R.drawable.member_male_01);
        } else {
            // Decoded again on every bind, including recycled rows. decodeByteArray returns null
            // for bytes it cannot decode, which leaves the image empty.
            holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(this.currentItem.getData(), 0, this.currentItem.getData().length));
        }
        if (this.currentItem.getDisplayName() != null) {
            holder.title.setText(this.currentItem.getDisplayName());
        } else {
            holder.title.setText(this.currentItem.getId());
        }
        return convertView;
    }
}
