/*
 * Toggles a contact row's check mark on tap and mirrors the change into activity.selectionFlags at
 * the tapped position, 1 for checked and 0 for unchecked, before the selected-host list is
 * rebuilt.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

final class ItemCheckClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemCheckClickListener(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, final int i, long l) {
        ImageView imageview = (ImageView) view.findViewById(0x7f0b02ac);
        // selectionFlags must already have an entry at position i, because List.set does not grow
        // the list.
        if (imageview.getVisibility() == 8) {
            imageview.setVisibility(0);
            activity.selectionFlags.set(i, Integer.valueOf(1));
        } else {
            imageview.setVisibility(8);
            activity.selectionFlags.set(i, Integer.valueOf(0));
        }
        activity.updateSelectedHosts();
    }
}
