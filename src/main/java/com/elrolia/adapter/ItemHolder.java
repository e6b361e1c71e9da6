package com.elrolia.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Class ItemHolder.
 */
final class ItemHolder {
    
    /** The row. */
    public LinearLayout row;
    
    /** The title. */
    public TextView title;
    
    /** The subtitle. */
    public TextView subtitle;
    
    /** The detail. */
    public TextView detail;
    
    /** The option1 layout. */
    public LinearLayout option1Layout;
    
    /** The option2 layout. */
    public LinearLayout option2Layout;
    
    /** The option3 layout. */
    public LinearLayout option3Layout;
    
    /** The option1 icon. */
    public ImageView option1Icon;
    
    /** The option2 icon. */
    public ImageView option2Icon;
    
    /** The option3 icon. */
    public ImageView option3Icon;
    
    /** The owner. */
    final SettingsListAdapter owner;
    
    /**
     * Instantiates a new item holder.
     *
     * @param owner the owner
     */
    ItemHolder(SettingsListAdapter owner) {
        // A new holder is made for every row and never stored as a tag. It only groups the views
        // looked up while the row is filled.
        this.owner = owner;
    }

}
