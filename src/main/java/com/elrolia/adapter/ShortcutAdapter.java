/*
 * Backs a draggable grid of Account entries used as shortcuts: the name is the label, the level is
 * the icon resource, and the email is the URL carried on each cell. The editing flag, set by
 * startEditing, shows delete badges on entries with score 1, hides the dragged cell and a trailing
 * add entry, and lets a long press on the icon start a drag. moveItem reorders the list during a
 * drag and records the dragged cell, and showEditMode reconfigures MainFragmentActivity's static
 * views. The listeners in this package reach items, context, gridView and hasAddItem through this
 * adapter.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.Account;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.widget.DragGridView;

import java.util.Collections;
import java.util.List;

public final class ShortcutAdapter extends BaseAdapter {
    
    /**
     * -100 matches no position, so no cell is hidden until moveItem records one.
     */
    public int dragPosition = -100;
    /**
     * When true, the dragged cell stays visible while editing.
     */
    public boolean keepDraggedVisible = false;
    List items;
    Context context;
    DragGridView gridView;
    
    /**
     * These three are overwritten on each getView call and refer only to the row being bound at
     * that moment.
     */
    private TextView label;
    private ImageView icon;
    private ImageView deleteIcon;
    public boolean editing;
    /**
     * When true, getView treats the last entry as the add entry; ShortcutDeleteListener sets it
     * when it appends one.
     */
    boolean hasAddItem;
    
    /**
     * Only turns editing on; the flag is read on the next bind and by showEditMode, so call this
     * first for showEditMode to make the header controls unclickable.
     */
    public void startEditing() {
        this.editing = true;
    }
    
    // Moves the item at oldPosition to newPosition, shifting the items in between
    public void moveItem(int oldPosition, int newPosition, int realPosition) {
        this.dragPosition = realPosition;
        Account toBeInsertMedia = (Account) items.get(oldPosition);
        // Bubbles the item one step at a time toward newPosition: with [A,B,C,D], moving 0 to 2
        // swaps to [B,A,C,D] and then [B,C,A,D]. A negative newPosition leaves the list unchanged,
        // but realPosition is still recorded as the dragged cell.
        if( newPosition >= 0 ) {
            if( oldPosition < newPosition ) {
                for( int i = oldPosition; i < newPosition; i++ ) {            
                    Collections.swap(items, i, i + 1);            
                }
            } else if( oldPosition > newPosition ) {
                for( int i = oldPosition; i > newPosition; i-- ) {            
                    Collections.swap(items, i, i - 1);
                }
            }
                items.set(newPosition, toBeInsertMedia);
        }
    }
    
    public void setKeepDraggedVisible(boolean hideDragged) {
        this.keepDraggedVisible = hideDragged;
    }
    
    /**
     * The list reference is kept as passed, so the listeners' removals and additions change the
     * caller's list.
     */
    public ShortcutAdapter(Context context, List list, boolean value, DragGridView gridView) {
        this.context = context;
        this.items = list;
        this.hasAddItem = value;
        this.gridView = gridView;
    }
    
    public void showEditMode() {
        MainActivity.radioGroup.setVisibility(View.GONE);
        MainFragmentActivity.homeView.setVisibility(View.VISIBLE);
        // Slides slideLayer from 100 px below its place to 1 px below over 500 ms with fill-after
        // off; ExitAnimationListener shows the layer when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(0.0f, 0.0f, 100.0f, 1.0f);
        mHiddenAction.setFillAfter(false);
        mHiddenAction.setDuration(500);
        mHiddenAction.setAnimationListener(new ExitAnimationListener(this));
        MainFragmentActivity.slideLayer.startAnimation(mHiddenAction);
        // Paging is locked and the header controls become unclickable while editing is true; the
        // URL field loses focus and cursor in either case.
        MainFragmentActivity.viewPager.lockPaging();
        MainFragmentActivity.bookmarkButton.setClickable(editing ? false:true);
        MainFragmentActivity.searchLeftLayer.setClickable(editing ? false:true);
        MainFragmentActivity.backLayer.setClickable(editing ? false:true);
        MainFragmentActivity.searchButton.setClickable(editing ? false:true);
        MainFragmentActivity.urlInput.setClickable(editing ? false:true);
        MainFragmentActivity.urlInput.setFocusable(false);
        MainFragmentActivity.urlInput.setFocusableInTouchMode(false);
        MainFragmentActivity.urlInput.setCursorVisible(false);
        MainFragmentActivity.clearButton.setClickable(editing ? false:true);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so visibility set in one
        // bind never carries into another; deleteIcon keeps the layout's visibility when editing
        // and the score is not 1.
        convertView = LayoutInflater.from(context).inflate(R.layout.griditem_browser, null);
        deleteIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
        // ShortcutDeleteListener reads this position back to know which entry to delete.
        deleteIcon.setTag(position);
        if(editing) {
            convertView.setEnabled(false);
            if(((Account) items.get(position)).getScore() == 1) {
                deleteIcon.setVisibility(View.VISIBLE);
            }
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }
        deleteIcon.setOnClickListener(new ShortcutDeleteListener(this));
        label = (TextView) convertView.findViewById(R.id.app_name);
        icon = (ImageView) convertView.findViewById(R.id.app_icon);
        label.setText(((Account) items.get(position)).getName());
        icon.setBackgroundResource(((Account) items.get(position)).getLevel());
        // The URL (kept in email) is stored under the app_name key, and ShortcutClickListener reads
        // it back.
        convertView.setTag(R.id.app_name, ((Account) items.get(position)).getEmail());
        // Hides the cell standing in for the dragged entry unless keepDraggedVisible is set.
        if (editing && position == dragPosition && !keepDraggedVisible) {
            convertView.setVisibility(View.INVISIBLE);
        }
        // While editing, the last cell is hidden if it is the add entry and shown otherwise.
        if(editing) {
            if(((position == (items.size() - 1)) && hasAddItem)) {
                convertView.setVisibility(View.GONE);
            } else if((position == (items.size() - 1)) && !hasAddItem) {
                convertView.setVisibility(View.VISIBLE);
            }
        }
        convertView.setOnClickListener(new ShortcutClickListener(this, position));
        if(editing) {
            // While editing, a long press on the icon starts a drag; a long press on the whole row
            // does so in any state.
            icon.setOnLongClickListener(new ShortcutLongClickListener(this));
        }
        convertView.setOnLongClickListener(new ShortcutItemLongClickListener(this));
        return convertView;
    }

}
