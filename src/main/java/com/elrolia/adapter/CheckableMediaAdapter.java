/*
 * Binds a list of Route items to share_item rows, with the destination as title, a size-style
 * subtitle from getDistanceKm, and a checkbox. A map keyed by position holds each row's checked
 * state. Rows read the map when bound, and CheckableMediaClickListener flips entries and updates
 * the shared LocalFileActivity.selectedCount. The checkbox shows only while editMode is true, and
 * setEditMode does not refresh the list by itself.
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
import com.elrolia.model.Route;
import com.elrolia.model.ViewHolder;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.SmbHelper;

import java.util.HashMap;
import java.util.List;

public final class CheckableMediaAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater = null;
    // Stores the current state of the checkboxes
    public HashMap<Integer, Boolean> checkedStates;
    // Is Edit-Mode?
    public boolean editMode = false;

    /**
     * Reached by CheckableMediaClickListener to show the selection count after a toggle.
     */
    FileInfoLoader selectionHelper = null;

    public CheckableMediaAdapter(Context context, List items, boolean edit) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.editMode = edit;
        // Init checked states
        initCheckedStates();
        selectionHelper = new FileInfoLoader(context);
    }

    // Init checked states
    private void initCheckedStates() {
        // Requires a non-null items list. Example: two routes give {0=false, 1=false}.
        this.checkedStates = new HashMap();
        for (int i = 0; i < this.items.size(); i++) {
            this.checkedStates.put(i, false);
        }
    }

    // Returns the current state (which checkbox is checked or not)
    public final HashMap<Integer, Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    // Set the current / new state if edit-mode
    public final void setEditMode(boolean edit) {
        // Stores the flag only; visible rows update on the next bind.
        this.editMode = edit;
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
        // Get current position
        final int pos = position;

        // View is created
        if (convertView == null) {
            // New row: inflate and cache the child views in the tag once.
            holder = new ViewHolder();

            // Create layout
            convertView = this.inflater.inflate(R.layout.share_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imgFile);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_subtitle);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);

        } else {
            // Recycled row: reuse the cached child views.
            holder = (ViewHolder) convertView.getTag();
        }

        Route driver = (Route) this.items.get(position);
        // Set item values
        if (driver != null) {
            holder.icon.setImageResource(R.drawable.wmp11_48x48x32);
            holder.title.setText(driver.getDestination());
            // A null destination also falls to the else branch. Example: "live.m3u8" gives an
            // empty subtitle, while "song.mp3" gives the formatted getDistanceKm value. The else
            // also clears text left from a recycled row.
            if (driver.getDestination() != null && !driver.getDestination().endsWith(".m3u8")) {
                holder.subtitle.setText(String.valueOf(SmbHelper.formatSize(driver.getDistanceKm() + "")));
            } else
                holder.subtitle.setText("");
        }

        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked((Boolean) this.checkedStates.get(pos));
            // Replaced on every bind so the recycled checkbox acts on its current position.
            holder.checkBox.setOnClickListener(new CheckableMediaClickListener(this, pos));
        } else {
            // Hidden rows keep their previous checked state and listener.
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

}
