package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Settings;

/**
 * The Class SettingsThirdClickListener.
 */
final class SettingsThirdClickListener implements View.OnClickListener {
    
    /** The owner. */
    final SettingsListAdapter owner;
    
    /**
     * Instantiates a new settings third click listener.
     *
     * @param owner the owner
     */
    SettingsThirdClickListener(SettingsListAdapter owner) {
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        // The tag must be the Integer position from getView. This listener is attached only when
        // the WAN mode is not 2, and option 2 requests the opposite of the notifications flag.
        int index = (Integer) v.getTag();
        boolean currentState = ((Settings)owner.items.get(index)).isNotifications();
        SettingsListAdapter.toggleOption(owner, index, 2, currentState);
    }

}
