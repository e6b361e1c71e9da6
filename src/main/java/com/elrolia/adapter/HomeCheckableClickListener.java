/*
 * Handles clicks on one HomeCheckableAdapter checkbox. It flips the map entry for its fixed
 * position and records the result in the adapter's lastToggled. It moves the static
 * HomeActivity.selectedIndex by one and has the adapter's FileInfoLoader show the count in
 * HomeActivity.statusText.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.HomeActivity;

final class HomeCheckableClickListener implements View.OnClickListener {

    final HomeCheckableAdapter owner;
    private final int position;

    HomeCheckableClickListener(HomeCheckableAdapter holder, int position) {
        this.owner   = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // Toggle the current state
        owner.lastToggled = !(Boolean) owner.checkedStates.get(this.position);
        owner.checkedStates.put(this.position, owner.lastToggled);

        if (owner.lastToggled) {
            HomeActivity.selectedIndex++;
        } else {
            HomeActivity.selectedIndex--;
        }
        owner.selectionHelper.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
    }
}
