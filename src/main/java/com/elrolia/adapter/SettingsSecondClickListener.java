package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Settings;

/**
 * The Class SettingsSecondClickListener.
 */
final class SettingsSecondClickListener implements View.OnClickListener {
    
    /** The owner. */
    final SettingsListAdapter owner;
    
    /**
     * Instantiates a new settings second click listener.
     *
     * @param owner the owner
     */
    SettingsSecondClickListener(SettingsListAdapter owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        // The tag must be the Integer position set in getView. The dark-mode flag is passed so
        // that option 1 requests its opposite.
        int index = (Integer) v.getTag();
        boolean currentState = ((Settings)owner.items.get(index)).isDarkMode();
        SettingsListAdapter.toggleOption(owner, index, 1, currentState);
    }

}
