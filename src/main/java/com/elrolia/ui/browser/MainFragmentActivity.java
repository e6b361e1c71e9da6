/*
 * Runs the browser home screen: a pager with a single HomeFragment, a URL/search box, and a
 * suggestion list that replaces the pager while the box is in use. onCreate binds every view into
 * static fields that isEditing, resetSearchBox and other classes read, so it must run before any
 * of them. Typed text goes through openUrl, which turns it into an address or a search URL and
 * starts BrowserActivity. The back key drives handleBack, which undoes one state per press:
 * shortcut editing while MainActivity.radioGroup is hidden, then the suggestion list, then an exit
 * dialog. Broadcast receivers are registered in onStart and removed in onStop.
 */
package com.elrolia.ui.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.adapter.BrowserAdapter;
import com.elrolia.adapter.SearchResultAdapter;
import com.elrolia.adapter.ShortcutAdapter;
import com.elrolia.assist.MyViewPager;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.model.Credentials;
import com.elrolia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainFragmentActivity extends FragmentActivity implements View.OnClickListener {
	private InputMethodManager inputMethodManager;
	private TranslateAnimation slideAnimation = null;
	private Intent intent = null;
	   /**
	    * Static so other classes can reach it without an instance; each onCreate overwrites it and
	    * the other static views, so the newest activity's views win.
	    */
	   public static MyViewPager viewPager;
	/**
	 * Set in onCreate; isEditing and handleBack dereference it, so calling them before onCreate
	 * throws NullPointerException.
	 */
	private static HomeFragment homeFragment;
	private ArrayList fragments;
	private BrowserAdapter adapter;

	public static LinearLayout slideLayer;
	public static LinearLayout bookmarkButton;
	public static LinearLayout searchLeftLayer;
	public static LinearLayout clearLayer;
	public static ImageView clearButton;
	public static ImageView searchIcon;
	public static LinearLayout backLayer;
	public static View homeView;
    public static AutoCompleteTextView urlInput = null;
    public static ImageView hiddenIcon = null;
	public static TextView searchButton = null;

	private final int modeUrl = 1;
	private final int modeSearch = 2;
	private int urlType = -1;
    private final int typeUrl = 1;
    private final int typeSearch = 2;
    
	ListView suggestionList;
	SearchResultAdapter categoryAdapter;
	List categories;
	List pendingList = new ArrayList();
	private Credentials currentCategory;
	private Resources resources = null;

	/**
	 * Both receivers are created once per instance and bound to this activity; onStart registers
	 * them and onStop unregisters them.
	 */
	private BroadcastReceiver screenReceiver = new ScreenOffReceiver(this);
	private TextWatcher textWatcher = new MainSearchTextWatcher(this);

	private BroadcastReceiver autoUrlReceiver = new AutoUrlReceiver2(this);

	View headerView = null;
	TextView headerTitle = null;

	/**
	 * Reads the editing flag straight off the grid's adapter, which must be a ShortcutAdapter;
	 * returns false while the grid does not exist yet.
	 */
	public static boolean isEditing(){
		if(homeFragment.gridView == null) return false;
		return ((ShortcutAdapter)homeFragment.gridView.getAdapter()).editing;
	}
	/**
	 * Pairs the two string arrays index by index into Credentials, username from the first and
	 * password from the second; the sub array must be at least as long as the item array or the
	 * loop throws. The list is built once per instance, and currentCategory is left holding the
	 * last entry.
	 */
	private void loadCategories() {
		resources = this.getResources();
		
		if (categories == null) {
			categories = new ArrayList();
			String[] items = resources.getStringArray(R.array.secret_list_item);
			String[] subItems = resources.getStringArray(R.array.secret_list_sub);
			for (int i = 0; i < items.length; i++) {
				currentCategory = new Credentials();
				currentCategory.setUsername(items[i]);
				currentCategory.setPassword(subItems[i]);
				categories.add(currentCategory);
			}

		}
	}


	/**
	 * Reattaches this activity as click listener and restores the input's focus and cursor;
	 * handleBack and the menu switch click call it after leaving shortcut editing.
	 */
	private void bindClickListeners() {
		bookmarkButton.setOnClickListener(this);
		searchLeftLayer.setOnClickListener(this);
		backLayer.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		urlInput.setOnClickListener(this);
		urlInput.setFocusable(true);
		urlInput.setFocusableInTouchMode(true);
		urlInput.setCursorVisible(true);
		clearButton.setOnClickListener(this);
	}


	/**
	 * Hides the home view, shows the radio group and moves the slide layer from y=1 to y=100
	 * pixels over 500 ms; with fill-after off the layer returns to its place when the animation
	 * ends.
	 */
	private void animateToBrowser() {
		homeView.setVisibility(View.GONE);
		MainActivity.radioGroup.setVisibility(View.VISIBLE);
		TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f,
				1.0f, 100.0f);
		animation2.setFillAfter(false);
		animation2.setDuration(500);
		animation2.setAnimationListener(new ShowMainAnimationListener(this));
		slideLayer.startAnimation(animation2);
	}

	/**
	 * Undoes what the edit_text click sets up: empties the input, brings back the left layer,
	 * bookmark button and search icon, and hides the back layer.
	 */
	private static void resetSearchBox() {
		urlInput.setText("");
		searchLeftLayer.setVisibility(View.VISIBLE);
		bookmarkButton.setVisibility(View.VISIBLE);
		searchIcon.setVisibility(View.VISIBLE);
		backLayer.setVisibility(View.GONE);
	}
	
	   // Returns 1 for URL-like input, 2 for search text
	   public final int checkUrlType(String s)
	    {
	        // Starts as search and becomes 1 only if every character is in the URL set:
	        // "m.site.com/a?b=1" gives 1, "hello world" gives 2 because of the space, and "" gives
	        // 1 since the pattern allows zero characters.
	        urlType = 2;
	        Pattern pattern = Pattern.compile("[a-zA-Z0-9./:\\-_#?=&]*");
	        Matcher matchers = pattern.matcher(s);
	        if(matchers.matches())
	            urlType = 1;
	        pattern = Pattern.compile("[一-龥]");
	        matchers = pattern.matcher(s);
	        if(matchers.matches())
	            urlType = 2;
	        return urlType;
	    }

	
    public final void openUrl()
    {
        String _url = null;
        // Toggles the soft keyboard with the HIDE_NOT_ALWAYS flag (2).
        inputMethodManager.toggleSoftInput(0, 2);

        Editable text = urlInput.getText();
        _url = text.toString();
        if(!_url.regionMatches(true, 0, "http://", 0, 7) && !_url.regionMatches(true, 0, "https://", 0, 8))
            _url = (new StringBuilder()).append("http://").append(_url).toString();
        // Only the ending decides: a prefixed address ending in .com, .cn, .net, .hk or .cc is
        // kept; anything else is replaced by a fixed search URL whose word parameter is the raw
        // input, URI-encoded, so "news" and "a.com/x" both become searches.
        if(_url.endsWith(".com") || _url.endsWith(".cn") || _url.endsWith(".net") || _url.endsWith(".hk") || _url.endsWith(".cc"));
        else
            _url = (new StringBuilder()).append("http://m.baidu.com/s?from=2001a&bd_page_type=1&word=").append(Uri.encode(urlInput.getText().toString())).toString();
        intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("url", _url);
        intent.putExtra("isFrist", true);
        startActivity(intent);
        resetSearchBox();
    }

	/**
	 * Saves the home items and rebinds listeners first, then takes one step: with the radio group
	 * hidden it ends shortcut editing and animates back; otherwise, for type 1, it closes the
	 * suggestion list if it is showing, or else asks to exit. Any other type with the radio group
	 * visible stops after the save and rebind.
	 */
	public void handleBack(int type) {
		homeFragment.saveItems(); 
		bindClickListeners();
        if(MainActivity.radioGroup.getVisibility() == View.GONE)
        {
            // The grid may not exist yet; the adapter flag is cleared and the grid refreshed only
            // when it does.
            if(homeFragment.gridView != null)
            {
                ((ShortcutAdapter)homeFragment.gridView.getAdapter()).editing = false;
                ((ShortcutAdapter)homeFragment.gridView.getAdapter()).notifyDataSetChanged();
            }
            viewPager.resetSelection();
            animateToBrowser();
        } else
        if(type == 1)
            if(viewPager.getVisibility() == View.GONE)
            {
                resetSearchBox();
                viewPager.setVisibility(View.VISIBLE);
                suggestionList.setVisibility(View.GONE);
            } else
            {
                (new ExitConfirmDialog(this)).show();
            }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_right:
			intent = new Intent(this,BrowserSearchActivity.class);
			this.startActivity(intent);
			break;
		// Ignored while shortcuts are being edited; otherwise the suggestion list takes the
		// pager's place.
		case R.id.edit_text:
		{
			
			if (!isEditing()) {
				this.viewPager.setVisibility(View.GONE);
				this.suggestionList.setVisibility(View.VISIBLE);
				// Slides only when the box is empty and the left layer is not GONE. With a left
				// layer 120 px wide, it moves from 0 to -120 while the bookmark button moves from
				// 0 to 170 (width + 50), both over 500 ms.
				if (urlInput.getText().length() == 0
						&& searchLeftLayer.getVisibility() != View.GONE) {
					slideAnimation = new TranslateAnimation(
							0,
							-searchLeftLayer.getWidth(),
							0,
							0);
					slideAnimation.setDuration(500);
					slideAnimation
							.setAnimationListener(new HideAnimationListener(this));
					searchLeftLayer.startAnimation(slideAnimation);
					TranslateAnimation animation = new TranslateAnimation(
							0,
							searchLeftLayer.getWidth() + 50,
							0,
							0);
					animation.setDuration(500);
					animation
							.setAnimationListener(new SwitchAnimationListener(
									this));
					bookmarkButton.startAnimation(animation);
					searchIcon.setVisibility(View.GONE);
					

				}
			}
		}
			break;
		// Acts only if the grid exists: it clears editing, calls stopEditing twice, resets the
		// pager selection, animates back and rebinds the listeners.
		case R.id.menu_switch_btn:
			if (homeFragment.gridView != null) {
				((ShortcutAdapter)homeFragment.gridView.getAdapter()).editing = false;
				((ShortcutAdapter)homeFragment.gridView.getAdapter()).notifyDataSetChanged();
				for (int i = 0; i < 2; i++) {
					homeFragment.gridView.stopEditing();
				}
				viewPager.resetSelection();
				animateToBrowser();
				bindClickListeners();
			}
			break;
		case R.id.advanced_search_form:
			intent = new Intent(this, BookmarkManagerActivity.class);
			intent.putExtra("bookmarkCollect", 103);
			startActivity(intent);
			break;
		case R.id.clear_copy_button:
			urlInput.setText("");
			break;
		case R.id.search_goto:
			openUrl();
			break;
		// Reverses the edit state: resets the box, toggles the keyboard and shows the pager again
		// in place of the suggestions.
		case R.id.back_button:
			resetSearchBox();
			inputMethodManager.toggleSoftInput(0, 2);
			viewPager.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Assigns every static view field; the listeners set here are the same ones bindClickListeners
	 * reapplies. BrowserAdapter receives a list holding only homeFragment, so the pager has one
	 * page.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.main_fragment_activity);

		fragments = new ArrayList();
		homeFragment = new HomeFragment();
		fragments.add(homeFragment);
		urlInput = (AutoCompleteTextView) findViewById(R.id.edit_text);
		urlInput.setOnClickListener(this);
		urlInput.addTextChangedListener(textWatcher);
		searchLeftLayer = (LinearLayout) findViewById(R.id.advanced_search_form);
		clearLayer = (LinearLayout) findViewById(R.id.clear_copy_button_layout);
		searchIcon = (ImageView) findViewById(R.id.search_icon);
		hiddenIcon = (ImageView) findViewById(R.id.search_image);
		hiddenIcon.setVisibility(View.GONE);
		searchButton = (TextView) findViewById(R.id.search_goto);
		searchButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.clear_copy_button);
		clearButton.setOnClickListener(this);
		backLayer = (LinearLayout)findViewById(R.id.back_button);
		 backLayer.setOnClickListener(this);
		slideLayer = (LinearLayout) findViewById(R.id.menu_switch_btn);
		bookmarkButton = (LinearLayout)  findViewById(R.id.edit_right);
		adapter = new BrowserAdapter(getSupportFragmentManager(), fragments);
		viewPager = (MyViewPager) findViewById(R.id.main_pager);
		viewPager.setAdapter(adapter);
		homeView = findViewById(R.id.default_pager);
		suggestionList = (ListView) findViewById(R.id.suggestion_list);
		this.headerView = LayoutInflater.from(this).inflate(R.layout.list_header, null);
		this.headerTitle = (TextView) headerView.findViewById(R.id.title_label);
		headerView.setOnClickListener(new ToggleClickListener(this));

		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		slideLayer.setOnClickListener(this);
		bookmarkButton.setOnClickListener(this);
		searchLeftLayer.setOnClickListener(this);
		loadCategories();

	}
	
	   /**
	    * Key code 4 is KEYCODE_BACK. Only its first press (repeat count 0) is handled, by
	    * handleBack(1), and returning true marks it consumed, so the default back handling never
	    * runs; other keys go to the superclass.
	    */
	   @Override
	   public boolean onKeyDown(int i, KeyEvent keyevent)
	    {
	        boolean flag = true;
	        if(i == 4 && keyevent.getRepeatCount() == 0)
	        {
	            
	        		handleBack(1);
	        } else
	        {
	            flag = super.onKeyDown(i, keyevent);
	        }
	        return flag;
	    }

	/**
	 * Every start shows the pager again, then registers for system-dialog-close, screen-off and
	 * BROWSER_ACTION_AUTO_URL broadcasts; each registration is matched by the unregister in
	 * onStop.
	 */
	@Override
	public void onStart() {
		if (viewPager.getVisibility() == View.GONE) {
			viewPager.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
		}
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentfilter.addAction("android.intent.action.SCREEN_OFF");
		registerReceiver(screenReceiver, intentfilter);
		IntentFilter intentfilter2 = new IntentFilter();
        intentfilter2.addAction("BROWSER_ACTION_AUTO_URL");
		registerReceiver(autoUrlReceiver, intentfilter2);
		super.onStart();
	}

	@Override
	public void onStop() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the empty catch lets onStop continue so super.onStop still runs.
		if (screenReceiver != null)
			try {
				unregisterReceiver(screenReceiver);
			} catch (Exception e) {
			}

		if (autoUrlReceiver != null)
			try {
				unregisterReceiver(autoUrlReceiver);
			} catch (Exception e) {
			}

		super.onStop();
	}

}
