package com.elrolia.adapter;

import android.view.View;

import com.elrolia.ui.HomeActivity;

/**
 * The Class HomeSelectableClickListener.
 */
final class HomeSelectableClickListener implements View.OnClickListener {
    
    /** The position. */
    private final int position;
    
    /** The owner. */
    final HomeSelectableAdapter owner;
    
    /**
     * Instantiates a new home selectable click listener.
     *
     * @param owner the owner
     * @param position the position
     */
    HomeSelectableClickListener(HomeSelectableAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        // Unboxing fails if the map has no entry for this position, for example an item added
        // after the map was built.
        boolean isChecked = (Boolean) owner.checkedStates.get(position);
        isChecked = isChecked ? false : true;
        owner.checkedStates.put(position, isChecked);
        if (isChecked) {
            // The shared count moves by one with each flip; it stays correct only while the map
            // and the count are reset together.
            HomeActivity.selectedIndex++;
        } else {
            HomeActivity.selectedIndex--;
        }
        // Refreshes the status text with the new count after every toggle.
        owner.selectionManager.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
    }

}
