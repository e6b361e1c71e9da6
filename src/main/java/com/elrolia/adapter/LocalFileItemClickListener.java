package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Ticket;

/**
 * The Class LocalFileItemClickListener.
 */
final class LocalFileItemClickListener implements View.OnClickListener {
    
    /** The item. */
    private final Ticket item;
    
    /** The owner. */
    final LocalFileListAdapter owner;
    
    /**
     * Instantiates a new local file item click listener.
     *
     * @param owner the owner
     * @param item the item
     */
    LocalFileItemClickListener(LocalFileListAdapter owner,  Ticket item) {
        this.owner = owner;
        this.item = item;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public final void onClick(View v) {
      // Flips only the item's flag. The CheckBox toggles its own display on click, and the adapter
      // is not notified.
      item.setResolved(!item.isResolved());
    }

}
