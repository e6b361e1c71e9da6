/*
 * Holds the icon and title views of one IconListAdapter row, stored as its tag, together with a
 * reference to that adapter.
 */
package com.elrolia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconViewHolder {
    public ImageView icon;
    public TextView title;
    final IconListAdapter adapter;

    IconViewHolder(IconListAdapter iconListAdapter) {
        this.adapter = iconListAdapter;
    }
}
