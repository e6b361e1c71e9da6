/*
 * Binds Ticket items to share_item rows, with the owner as title and the status as subtitle unless
 * the ticket title ends in ".m3u8". Each row also has a checkbox whose state lives in a map keyed
 * by position, which HomeCheckableClickListener flips. Edit mode is a static flag, so setEditMode
 * affects every instance at once. Binding errors are caught and printed, so a bad item still
 * returns a row.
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

import com.elrolia.R;
import com.elrolia.model.Ticket;
import com.elrolia.model.ViewHolder;
import com.elrolia.util.FileInfoLoader;

import java.util.HashMap;
import java.util.List;

// Checkbox enabled Adapter

public final class HomeCheckableAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater = null;
    // Stores the current state of the checkboxes
    HashMap checkedStates;
    // Is Edit-Mode?
    private static boolean editMode;

    FileInfoLoader selectionHelper = null;
    /**
     * HomeCheckableClickListener writes the result of the latest toggle here.
     */
    boolean lastToggled = false;
    public HomeCheckableAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        this.inflater = LayoutInflater.from(this.context);

        // Init checked states
        resetCheckedStates();

        selectionHelper = new FileInfoLoader(context);
    }


    public static void setEditMode(boolean mode){
        editMode = mode;
    }

    /**
     * Builds a new map, so a map obtained earlier from getCheckedStates no longer tracks clicks.
     * Example: five items give entries 0 to 4, all false.
     */
    public final void resetCheckedStates() {
        this.checkedStates = new HashMap();
        for (int i = 0; i < this.items.size(); i++) {
            this.checkedStates.put(i, false);
        }
    }


    // Returns the current state (which checkbox is checked or not)
    public final HashMap getCheckedStates() {
        return this.checkedStates;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.share_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgFile);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            Ticket driver = ((Ticket) this.items.get(position));
            if (driver != null) {
                holder.icon.setImageResource(R.drawable.wmp11_48x48x32);
                holder.title.setText(driver.getOwner());
                // The ticket's title decides the subtitle while getOwner supplies the row title; a
                // title such as "x.m3u8" blanks the subtitle.
                if (driver.getTitle().endsWith(".m3u8")) {
                    holder.subtitle.setText("");
                } else
                    holder.subtitle.setText(driver.getStatus());
            }
            // Set in every mode, so leaving edit mode keeps checks both in the map and on the
            // hidden checkbox.
            holder.checkBox.setChecked((Boolean) this.checkedStates.get(position));
            holder.checkBox.setOnClickListener(new HomeCheckableClickListener(this, position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

}
