/*
 * Handles clicks on one CheckableMediaAdapter checkbox. It flips the map entry for its fixed
 * position and moves the static LocalFileActivity.selectedCount up or down by one. It then has the
 * adapter's FileInfoLoader show the count in LocalFileActivity.pathView.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.LocalFileActivity;

final class CheckableMediaClickListener implements View.OnClickListener {
    final CheckableMediaAdapter owner;
    private final int position;

    CheckableMediaClickListener(CheckableMediaAdapter holder, int position) {
        this.owner   = holder;
        this.position = position;
    }

    public final void onClick(View v) {
        // Toggle the current state
        boolean checked = !(Boolean) owner.checkedStates.get(position);
        owner.checkedStates.put(this.position, checked);
        if (checked) {
            LocalFileActivity.selectedCount++;
        } else {
            LocalFileActivity.selectedCount--;
        }
        owner.selectionHelper.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
    }

}
