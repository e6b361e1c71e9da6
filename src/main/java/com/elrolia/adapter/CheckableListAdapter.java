/*
 * Binds a list of Ticket items to rows from the upload_item_base layout, each showing a fixed
 * music icon, the ticket's owner as title, its status as subtitle, and a checkbox. Per-row checked
 * flags live in checkedStates, keyed by position, and each bind attaches a HomeCheckClickListener
 * given this adapter and the row position. Checkbox visibility is a static switch shared by every
 * instance and applied only in getView, so changing it takes effect when rows are next bound.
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

/**
 * List adapter for file items with optional checkboxes.
 */
public final class CheckableListAdapter extends BaseAdapter {

    private List items;
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Maps each row position (Integer) to a Boolean checked flag; getView unboxes the entry for
     * its own position, so the map needs one entry per item.
     */
    HashMap checkedStates;
    // whether the checkboxes are shown
    private static boolean showCheckboxes;
    FileInfoLoader loader = null;
    public static void setShowCheckboxes(boolean isShow){
        showCheckboxes = isShow;
    }

    public CheckableListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        loader = new FileInfoLoader(context);
        resetCheckedStates();
    }

    /**
     * Replaces the map rather than clearing it, so a map obtained earlier from getCheckedStates
     * keeps its old flags; every position starts unchecked, and this should run again whenever the
     * item list changes size.
     */
    public void resetCheckedStates() {
        checkedStates = new HashMap();

        for (int i = 0; i < this.items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    public HashMap getCheckedStates() {
        return checkedStates;
    }

    @Override
    public int getCount() {
        
        // A null list reports zero rows, so no row is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
    
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        // A freshly inflated row caches its child views in a holder stored as the view's tag; a
        // recycled row takes that holder back from its tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = this.inflater.inflate(R.layout.upload_item_base,
                    null);

            holder.icon = (ImageView) convertView
                    .findViewById(R.id.doc_type);
            holder.title = (TextView) convertView
                    .findViewById(R.id.file_title);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.doc_type_des);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cbx_delete);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            Ticket ticket = ((Ticket) items.get(position));
            if (ticket != null) {
                holder.icon
                        .setImageResource(R.drawable.f_music);
                holder.title.setText(ticket.getOwner());
                holder.subtitle.setText(ticket.getStatus());
            }

            // A position with no entry in checkedStates gives null here; the unboxing then throws
            // and the catch below logs it, leaving the checkbox state and listener from its last
            // bind.
            holder.checkBox.setChecked(((Boolean) checkedStates.get(position)).booleanValue());
            holder.checkBox.setOnClickListener(new HomeCheckClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so visibility is still applied when binding the ticket failed.
        if (showCheckboxes) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

}
