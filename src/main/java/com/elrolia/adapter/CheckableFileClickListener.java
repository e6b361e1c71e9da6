/*
 * Handles clicks on one CheckableFileAdapter checkbox. It flips the adapter's map entry for its
 * fixed position and moves the static LocalFileActivity.selectedCount by one to match. It then has
 * the adapter's FileInfoLoader show the new count in LocalFileActivity.pathView.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.LocalFileActivity;

final class CheckableFileClickListener implements View.OnClickListener {
	private final int position;
	final CheckableFileAdapter owner;

	CheckableFileClickListener(CheckableFileAdapter holder, int position) {
		this.owner = holder;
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
