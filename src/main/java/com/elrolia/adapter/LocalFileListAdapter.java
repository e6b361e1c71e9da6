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
import com.elrolia.ui.LocalFileActivity;
import com.elrolia.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class LocalFileListAdapter.
 */
public final class LocalFileListAdapter extends BaseAdapter {

  /** The context. */
  private Context context = null;
  
  /** The items. */
  private List items = new ArrayList();
  
  /** The inflater. */
   private LayoutInflater inflater = null;
 
  /**
   * Instantiates a new local file list adapter.
   *
   * @param context the context
   * @param items the items
   */
  public LocalFileListAdapter( final Context context, final List items ) {
    // Save the instantiation context
    this.context = context;

    // Save the passed-in data source
    this.items = items;
    
    this.inflater = LayoutInflater.from( this.context );
    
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
    
      // Fill the data container (ViewHolder/'container tag' concept)
      final Ticket tempObject = ( Ticket ) items.get( position );
      // A null item leaves the recycled row's icon and texts as they were.
      if (tempObject != null) {
        viewHolder.icon.setImageResource(tempObject.getPriority());
        viewHolder.title.setText(tempObject.getOwner());
        // getStatus must be non-null. The subtitle shows only if the status is not "unkn", isBlank
        // is false for the owner, and the owner has no ".m3u8", so "list.m3u8" hides it.
        if(!tempObject.getStatus().equals("unkn")) {
         if(!FormatUtils.isBlank(tempObject.getOwner())) {
           if(tempObject.getOwner().contains(".m3u8")){
             // Every branch sets visibility, because a recycled row may carry the other state.
             viewHolder.subtitle.setVisibility(View.GONE);
           } else {
        viewHolder.subtitle.setVisibility(View.VISIBLE);
        viewHolder.subtitle.setText(tempObject.getStatus());
           }
         }else {
           viewHolder.subtitle.setVisibility(View.GONE);
         }
        
        }
        else
          viewHolder.subtitle.setVisibility(View.GONE);
      }
     // Static edit flag read at bind time; the list must be redrawn after it changes.
     if( LocalFileActivity.editMode) {
      viewHolder.checkBox.setVisibility(View.VISIBLE);
     }
     else {
       viewHolder.checkBox.setVisibility(View.GONE);
     }
      // The check state comes from the item, so recycled rows stay correct; the new listener
      // targets the item now in this row.
      viewHolder.checkBox.setChecked(tempObject.isResolved());
      viewHolder.checkBox.setOnClickListener (new LocalFileItemClickListener(this, tempObject));

    return convertView;
  }
}
