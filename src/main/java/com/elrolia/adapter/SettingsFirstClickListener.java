package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Settings;

/**
 * The Class SettingsFirstClickListener.
 */
final class SettingsFirstClickListener implements View.OnClickListener {
    
    /** The owner. */
    final SettingsListAdapter owner;
    
    /**
     * Instantiates a new settings first click listener.
     *
     * @param owner the owner
     */
    SettingsFirstClickListener(SettingsListAdapter owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        // The tag must be the Integer position set in getView. The current flag is passed so that
        // toggleOption requests its opposite.
        int index = (Integer) v.getTag();
        boolean currentState = ((Settings)owner.items.get(index)).isEnabled();
        SettingsListAdapter.toggleOption(owner, index, 0, currentState);
    }

}
