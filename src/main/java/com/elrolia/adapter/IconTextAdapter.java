/*
 * Binds Lesson items to listview_item rows, showing the room as text and an icon that
 * RouterCommandManager.getSignalIcon picks from the lesson's duration in minutes. Rows are
 * recycled through a ViewHolder kept in the tag, and only its title and icon fields are used.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.Lesson;
import com.elrolia.model.ViewHolder;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

public final class IconTextAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater = null;

    private List items;
    public IconTextAdapter(Context context,List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);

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
        ViewHolder holder;
        // New row: look up the two child views once and keep them in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.listview_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(((Lesson) this.items.get(position)).getRoom());
        ImageView imageView = holder.icon;
        RouterCommandManager.getInstance();
        // getSignalIcon is called statically, and its result is used as a drawable resource id for
        // the duration value.
        imageView.setImageResource(RouterCommandManager.getSignalIcon(((Lesson) this.items.get(position)).getDurationMinutes()));
        return convertView;
    }
}
