/*
 * Shows one row per Settings entry with its title, host and token and three option icons, green
 * when the matching flag (enabled, dark mode, notifications) is set and grey when it is not. Each
 * option layout carries its row position as a tag; its listener reads the current flag and calls
 * toggleOption, which sends the negated flag with the entry's lowercased token to
 * RouterCommandManager. A result of 0 counts as success and flips the local flag; any other result
 * shows a failure toast. Every call then redraws the list from the model. The WAN mode is read
 * once at construction, so later mode changes only take effect in a new adapter.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.model.Settings;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

/**
 * The Class SettingsListAdapter.
 */
public final class SettingsListAdapter extends BaseAdapter {

  /** The context. */
  Context context = null;
  
  /** The items. */
  List items = null;
  
  /** The inflater. */
   private LayoutInflater inflater = null;
   
   /** The current item. */
   private Settings currentItem = null;
   
   /** The holder. */
   private ItemHolder holder = null;
   
   RouterCommandManager optionManager = null;
   
   /**
    * Cached WAN mode; the value 2 makes getView disable the third option.
    */
   private int optionState;
 
  /**
   * Instantiates a new settings list adapter.
   *
   * @param context the context
   * @param items the items
   */
  public SettingsListAdapter( final Context context, final List items ) {
    // Save the instantiation context
    this.context = context;

    // Save the passed-in data source
    this.items = items;
    
    this.inflater = LayoutInflater.from( this.context );
    
    optionManager = RouterCommandManager.getInstance();
    
    optionState = optionManager.getWanMode();
    
  }

  /**
   * Toggles one option of the item at the given position.
   *
   * @param owner the adapter
   * @param index the item position
   * @param option 0, 1 or 2 for the first, second or third option
   * @param currentState the current state of the option
   */
  static void toggleOption(SettingsListAdapter owner, int index, int option, boolean currentState) {
        // Starts at 1 so an option outside 0 to 2 counts as failure: no success toast, only the
        // redraw.
        int isSuccess = 1;
        switch (option) {
          
        case 0:
          // Sends the inverse of the current state: an enabled entry asks for setBind(token,
          // false), and only a return of 0 sets the local flag to false.
          isSuccess = owner.optionManager.setBind(((Settings)owner.items.get(index)).getToken().toLowerCase(), !currentState);
          if (isSuccess != 0) {
            //failure
            Toast.makeText(owner.context, R.string.router_not_registered, Toast.LENGTH_SHORT).show();
  
          } else {
            //success
            ((Settings)owner.items.get(index)).setEnabled(currentState?false:true);
          }
          break;
        case 1:
          isSuccess = owner.optionManager.setShareDiskEnabled(((Settings)owner.items.get(index)).getToken().toLowerCase(), !currentState);
          if (isSuccess != 0) {
            //failure
            Toast.makeText(owner.context, R.string.router_not_registered, Toast.LENGTH_SHORT).show();
  
          } else {
            //success
            ((Settings)owner.items.get(index)).setDarkMode(currentState?false:true);
          }
          break;
        case 2:
          isSuccess = owner.optionManager.setInternetEnabled(((Settings)owner.items.get(index)).getToken().toLowerCase(), !currentState);
          // The third option uses its own failure message; the first two share one.
          if (isSuccess != 0) {
            //failure
            Toast.makeText(owner.context, R.string.toggle_notifications_failed, Toast.LENGTH_SHORT).show();
  
          } else {
            //success
            ((Settings)owner.items.get(index)).setNotifications(currentState?false:true);
          }
          break;
       
        default:
          break;
        }
        
       // The success toast is shown after the switch for any option that returned 0.
       if(isSuccess == 0) {
         Toast.makeText(owner.context, 
             R.string.option_updated, Toast.LENGTH_SHORT).show();
       }
        // Runs on failure too; since getView redraws icons from the item flags, a failed toggle
        // keeps its old colour.
        owner.notifyDataSetChanged();
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getCount()
   */
  @Override	
  public final int getCount() {
    // A null list counts as empty.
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
  public final View getView( final int position, final View convertView, final ViewGroup parent ) {
    // Every row is built from a fresh layout.
     holder = new ItemHolder(this);
   
    // A new layout is inflated for every row and convertView is ignored, so no listener or enabled
    // state carries over from a recycled row.
    View container = inflater.inflate( R.layout.mylist, null );
    holder.row = (LinearLayout)container.findViewById(R.id.detailTray);
    holder.title = (TextView)container.findViewById(R.id.title);
    holder.subtitle = (TextView)container.findViewById(R.id.host);
    holder.detail = (TextView)container.findViewById(R.id.detail);
    holder.title = (TextView)container.findViewById(R.id.title);
    holder.option1Layout = (LinearLayout) container.findViewById(R.id.option1Layout);
    holder.option2Layout = (LinearLayout) container.findViewById(R.id.option2Layout);
    holder.option3Layout = (LinearLayout) container.findViewById(R.id.option3Layout);
    
    holder.option1Icon = (ImageView) container.findViewById(R.id.option1Icon);
    holder.option2Icon = (ImageView) container.findViewById(R.id.option2Icon);
    holder.option3Icon = (ImageView) container.findViewById(R.id.option3Icon);

    // Listeners find their item through this tag, the position at bind time, rather than holding
    // the item.
    holder.option1Layout.setTag(position);
    holder.option2Layout.setTag(position);
    holder.option3Layout.setTag(position);
    
    // This field is overwritten on each call, so it only ever holds the last row bound.
    currentItem = (Settings) items.get(position);
    
    holder.title.setText(currentItem.getTitle());
    holder.subtitle.setText(currentItem.getHost());
    holder.detail.setText(currentItem.getToken());
    
    if(currentItem.isEnabled())
      holder.option1Icon.setImageResource(R.drawable.greenbg);
    else
      holder.option1Icon.setImageResource(R.drawable.greybg);
    
    if(currentItem.isDarkMode())
      holder.option2Icon.setImageResource(R.drawable.greenbg);
    else
      holder.option2Icon.setImageResource(R.drawable.greybg);
    
    if(currentItem.isNotifications())
      holder.option3Icon.setImageResource(R.drawable.greenbg);
    else
      holder.option3Icon.setImageResource(R.drawable.greybg);
    
    // The row's listener does nothing on click.
    holder.row.setOnClickListener(new SettingsNoopClickListener(this));
    holder.option1Layout.setOnClickListener(new SettingsFirstClickListener(this));
    holder.option2Layout.setOnClickListener(new SettingsSecondClickListener(this));
    
    // In WAN mode 2 the third option cannot be changed
    if(2 == optionState) {
      // No listener is attached in this branch, so the third option cannot be toggled while the
      // WAN mode is 2.
      holder.option3Layout.setEnabled(false);
    }
    else {
    holder.option3Layout.setEnabled(true);
    holder.option3Layout.setOnClickListener(new SettingsThirdClickListener(this));
    }
    return container;
  }

}
