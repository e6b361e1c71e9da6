/*
 * Shows the saved navigation shortcuts in a draggable grid sized to the screen and appends an add
 * tile when space remains. The shortcut list is loaded from DatabaseDao when the view is created
 * and again on every resume, each time with a fresh ShortcutAdapter, and onStop writes it back
 * through saveItems. bookmarks, gridAdapter and gridView are public, and the adapter receives the
 * same list and grid.
 */
package com.elrolia.ui.browser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elrolia.adapter.ShortcutAdapter;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;
import com.elrolia.util.ActivityStack;
import com.elrolia.widget.DragGridView;

import java.util.List;

public class HomeFragment extends Fragment {
	public DragGridView gridView;
	public ShortcutAdapter gridAdapter;
	private View rootView;
	public List bookmarks;
	private int columnCount;
	private int rowCount;
	private int maxItems;
	private boolean showAddItem;
	private ActivityStack appHelper;

	private void appendAddItem() {
		// Adds the tile only when the list is below capacity: with 9 cells and 9 shortcuts no tile
		// is added and showAddItem is false, while with 8 the tile becomes the ninth item. It
		// changes the list itself, so each call needs a freshly loaded list.
		if (this.bookmarks.size() < this.maxItems) {
			this.showAddItem = true;
			Account quickLink = new Account();
			quickLink.setName("添加");
			quickLink.setLevel(2130837654);
			this.bookmarks.add(quickLink);
		} else {
			this.showAddItem = false;
		}
	}

	/**
	 * Deletes each entry by name, then reinserts it. The "添加" placeholder tile, the only entry
	 * without a URL, is skipped, so a real shortcut with that name is kept.
	 */
	public final void saveItems() {
		// Nothing is written if the list was never loaded.
		if (this.bookmarks != null) {
			for (int i = 0; i < this.bookmarks.size(); i++) {
				// 保存到数据库
				if (!(((Account) this.bookmarks.get(i)).getName().equals("添加")
						&& ((Account) this.bookmarks.get(i)).getEmail() == null)) {
					DatabaseDao.deleteNavigation(((Account) this.bookmarks.get(i))
							.getName());
					DatabaseDao.insertNavigation(
							((Account) this.bookmarks.get(i)).getName(),
							((Account) this.bookmarks.get(i)).getLevel(),
							((Account) this.bookmarks.get(i)).getEmail(),
							((Account) this.bookmarks.get(i)).getScore());
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls and detached from any old parent before it is
		// returned, because a view can have only one parent.
		if (this.rootView == null)
			this.rootView = inflater.inflate(2130903088, container,
					false);
		ViewGroup parent = (ViewGroup) this.rootView.getParent();
		if (parent != null) {
			parent.removeView(this.rootView);
		}
		this.gridView = ((DragGridView) this.rootView.findViewById(2131427681));
		 WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
	      
	     float screenWidth = wm.getDefaultDisplay().getWidth();//获取屏幕分辨率宽度
	     float screenHigth = wm.getDefaultDisplay().getHeight();//获取屏幕分辨率高度
	     // Spacing scales with screen width: at 720 px, vertical spacing is (int)(0.0555*720) = 40
	     // and horizontal spacing is 12.
	     this.gridView.setVerticalSpacing((int) (0.055555556F * screenWidth));
	     this.gridView.setHorizontalSpacing((int) (0.016666668F * screenWidth));
	     // Width over 480 gives 4 columns and height over 800 gives 4 rows, otherwise 3 each, so a
	     // 720×1280 screen holds 16 cells and a 480×800 screen holds 9.
	     if(screenWidth > 480)
	     	this.columnCount = 4;
	     else
	    	this.columnCount = 3;
	     if(screenHigth > 800)
	    	this.rowCount = 4;
	     else
	    	this.rowCount = 3;
		this.maxItems = ((this.rowCount * this.columnCount) );
		this.bookmarks = DatabaseDao.getNavigations();
		this.appHelper = ActivityStack.getInstance();
		this.appHelper.addActivity(getActivity());
		// If the query returns null, no adapter is set and the grid stays empty.
		if (this.bookmarks != null) {
			appendAddItem();
			this.gridAdapter = new ShortcutAdapter(getActivity(),
					this.bookmarks, this.showAddItem, this.gridView);
			this.gridView.setAdapter(this.gridAdapter);
			this.gridView.setNumColumns(this.columnCount);
		}
		return this.rootView;

	}

	@Override
	public void onResume() {
		// Reloads on each resume; the adapter is rebuilt only if onCreateView has already made
		// one.
		this.bookmarks = null;
		this.bookmarks = DatabaseDao.getNavigations();
		if ((this.gridAdapter != null) && (this.bookmarks != null)) {
			appendAddItem();
			this.gridAdapter = new ShortcutAdapter(getActivity(),
					this.bookmarks, this.showAddItem, this.gridView);
			this.gridView.setAdapter(this.gridAdapter);
			this.gridView.setNumColumns(this.columnCount);
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		// Writes the current list, including changes made through the shared bookmarks list, each
		// time the fragment stops.
		saveItems();
		super.onStop();
	}
}
