package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.ViewHolder;
import com.elrolia.model.Ticket;
import com.elrolia.util.FileInfoLoader;

import java.util.HashMap;
import java.util.List;

/**
 * The Class SelectableAdapter.
 */
public final class SelectableAdapter extends BaseAdapter {

  /** The context. */
  private Context context = null;
  
  /** The items. */
  private List items = null;
  
  /** The inflater. */
   private LayoutInflater inflater = null;
   
   /** The is selection mode. */
   private static boolean isSelectionMode = false;
   
   /** The checked states. */
   HashMap<Integer, Boolean> checkedStates;
   
   FileInfoLoader selectionManager = null;
 
  /**
   * Instantiates a new selectable adapter.
   *
   * @param context the context
   * @param items the items
   */
  public SelectableAdapter( final Context context, final List items ) {
    // Save the instantiation context
    this.context = context;

    // Save the passed-in data source
    this.items = items;
    
    this.inflater = LayoutInflater.from( this.context );
    
    // items must already be set and non-null here, even though getCount tolerates a null list.
    initCheckStates();
    
    selectionManager = new FileInfoLoader(context);
  }
  
  /**
   * Sets the selection mode.
   *
   * @param selectionMode the new selection mode
   */
    public static void setSelectionMode(boolean selectionMode) {
        // Static, so one mode is shared by every instance; rows show the change only when they are
        // next bound.
        isSelectionMode = selectionMode;
    }
 
    /**
     * Inits the check states.
     */
    private void initCheckStates() {
        // Keys are row positions 0 to size-1, all unchecked. The map is built only here, so it
        // does not follow later changes to the list size.
        checkedStates = new HashMap();
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }
 
    /**
     * Gets the checked states.
     *
     * @return the checked states
     */
    public final HashMap<Integer, Boolean> getCheckedStates() {
        // Returns the live map, not a copy, so callers read and change the adapter's own state.
        return checkedStates;
    }
 
  /* (non-Javadoc)
   * @see android.widget.Adapter#getCount()
   */
  @Override
  public final int getCount() {
    return items == null ? 0 : items.size();
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public final Object getItem( final int position ) {
    return items.get( position );
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public final long getItemId( final int position ) {
    // Ids are plain positions, so they change when items move.
    return position;
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
   */
  @Override
  public final View getView( final int position, View convertView, final ViewGroup parent ) {
    // Establish the object that we'll use to build the row.
    ViewHolder viewHolder = null;

    // Rows that have not been rendered yet get a new holder.
    if ( convertView == null ) {

      viewHolder = new ViewHolder();

      // Inflate the row's View
      convertView = inflater.inflate( R.layout.list_item_main, null );

      // Capture the TextView and ImageView objects so we can stash them in the holder
      viewHolder.icon = ( ImageView ) convertView.findViewById( R.id.icon );
      viewHolder.title = ( TextView ) convertView.findViewById( R.id.title );
      viewHolder.subtitle = ( TextView ) convertView.findViewById( R.id.subtitle );
      viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.itemCheckBox);
      
      // Cache the data-container object into the view
      convertView.setTag( viewHolder );
    } else {
      // This branch executes for rows that were already rendered at least once
      // and thus brought view-objects with them
      viewHolder = ( ViewHolder ) convertView.getTag();
    }
    
    // Any failure while filling the row is printed and swallowed. The row then keeps whatever its
    // recycled view showed, and the visibility step below still runs.
    try {
      // Fill the data container (ViewHolder/'container tag' concept)
      final Ticket tempObject = ( Ticket ) items.get( position );
      if (tempObject != null) {
        // getPriority is used as a drawable resource id.
        viewHolder.icon.setImageResource(tempObject.getPriority());
        viewHolder.title.setText(tempObject.getOwner());
        viewHolder.subtitle.setText(tempObject.getStatus());
      }
      // A position with no map entry keeps the check state the recycled view already had.
      if(checkedStates.get(position) != null) {
      viewHolder.checkBox.setChecked((Boolean) checkedStates.get(position));
      }
      // A fresh listener on every bind ties the click to the position this row shows now, not the
      // one it showed before recycling.
      viewHolder.checkBox.setOnClickListener(new CheckedToggleListener(this, position));
    } catch ( final Exception e ) {
      e.printStackTrace();
    }
    
    // Visibility is set on every bind, so recycled rows follow the current static mode.
    if(isSelectionMode) {
      viewHolder.checkBox.setVisibility(View.VISIBLE);
    }
    else {
      viewHolder.checkBox.setVisibility(View.GONE);
    }
    // Now the view is built, return it for display.
    return convertView;
  }
}
