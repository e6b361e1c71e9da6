/*
 * Holds one contact row's avatar, name and status views so that ContactListAdapter.getView can
 * reuse them for recycled rows.
 */
package com.elrolia.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.assist.RoundImageView;

public final class ContactViewHolder {
    final ContactListAdapter adapter;

    public ContactViewHolder(ContactListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    RoundImageView avatar;
    TextView nameView;
    ImageView statusIcon;
}
