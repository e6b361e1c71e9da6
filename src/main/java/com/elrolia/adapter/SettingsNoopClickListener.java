package com.elrolia.adapter;

import android.view.View;

/**
 * The Class SettingsNoopClickListener.
 */
final class SettingsNoopClickListener implements View.OnClickListener {
    
    /** The owner. */
    final SettingsListAdapter owner;
    
    /**
     * Instantiates a new settings noop click listener.
     *
     * @param owner the owner
     */
    SettingsNoopClickListener(SettingsListAdapter owner) {
        // Used for the row area, where a click does nothing.
        this.owner = owner;
        }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
        //Does nothing
    }

}
