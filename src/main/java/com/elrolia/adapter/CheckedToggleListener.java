/*
 * Toggles one row's flag in a SelectableAdapter's position-keyed checkedStates map, moves
 * LocalFileActivity's static selectedCount by one to match, and has the adapter's selectionManager
 * show the new count in LocalFileActivity.pathView.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.LocalFileActivity;

final class CheckedToggleListener implements View.OnClickListener {
    final SelectableAdapter adapter;
    private final int position;
    
    CheckedToggleListener(SelectableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = !((Boolean) adapter.checkedStates.get(position)); // toggle the selection

        adapter.checkedStates.put(position, checked);
        if (checked) {
            LocalFileActivity.selectedCount++;
        } else {
            LocalFileActivity.selectedCount--;
        }

        adapter.selectionManager.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
    }
}
