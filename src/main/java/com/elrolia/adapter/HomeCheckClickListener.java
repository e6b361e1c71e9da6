/*
 * Toggles the owner's checkedStates entry for its fixed position and moves the static
 * HomeActivity.selectedIndex by one to match. It then has the owner's loader show the new count in
 * HomeActivity.statusText.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.HomeActivity;

final class HomeCheckClickListener implements View.OnClickListener {
    final CheckableListAdapter owner;
    private final int position;

    HomeCheckClickListener(CheckableListAdapter holder, int position) {
        this.owner   = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Toggle the current state
        boolean checked = !(Boolean) owner.checkedStates.get(position);

        // The count changes before the map write, and both happen before the display call, so the
        // display shows the updated value.
        if (checked) {
            HomeActivity.selectedIndex++;
        } else {
            HomeActivity.selectedIndex--;
        }

        owner.checkedStates.put(position, checked);
        owner.loader.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
    }
}
