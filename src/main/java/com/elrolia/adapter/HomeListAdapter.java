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
import com.elrolia.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class HomeListAdapter.
 */
public final class HomeListAdapter
  extends BaseAdapter 
{

  /** The context. */
  private Context context = null;
  
  /** The items. */
  private List items = new ArrayList();
  
  /** The inflater. */
   private LayoutInflater inflater = null;
 
  /**
   * Instantiates a new home list adapter.
   *
   * @param context the context
   * @param items the items
   */
  public HomeListAdapter( final Context context, final List items ) {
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
        
        // Video rows drop one trailing slash from the name, so "clips/" shows as "clips" and "a//"
        // shows as "a/".
        if(tempObject.getPriority() == R.drawable.video_icon) {
          String temVideoName = tempObject.getOwner();
          if(temVideoName.endsWith("/")) {
          temVideoName = temVideoName.substring(0, temVideoName.length()-1);
          
          }
          viewHolder.title.setText(temVideoName);
         
        } else {
          viewHolder.title.setText(tempObject.getOwner());
        }
        
        // "unkn" means no status, and the subtitle is hidden. Visibility is set in both branches
        // because a recycled row may carry the other state.
        if(!"unkn".equals(tempObject.getStatus())) {
          viewHolder.subtitle.setVisibility(View.VISIBLE);
        viewHolder.subtitle.setText(tempObject.getStatus());
        
        }
        else
          viewHolder.subtitle.setVisibility(View.GONE);
      }
     // Static flag read at bind time; after it changes, the list must be redrawn before the
     // checkboxes appear or hide.
     if( HomeActivity.atRootDirectory) {
      viewHolder.checkBox.setVisibility(View.VISIBLE);
     }
     else {
       viewHolder.checkBox.setVisibility(View.GONE);
     }

    // The check state comes from the item, not the view, so recycled rows show the right state.
    viewHolder.checkBox.setChecked(tempObject.isResolved());
    // A fresh listener per bind, so a click flips the item now in this row.
    viewHolder.checkBox.setOnClickListener (new HomeItemClickListener(this, tempObject));
    return convertView;
  }

}
