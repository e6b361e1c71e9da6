/*
 * Shows a full-window panel that adds the current page to the favorites kept through DatabaseDao,
 * removes it from them, or opens BookmarkManagerActivity. The launching intent supplies the page
 * title, the URL and an "addOrDelBookmark" flag, and the flag decides whether the add or the
 * remove button is shown. Each button click does its action and then closes the panel, and any
 * touch that no view consumes also closes it.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elrolia.database.DatabaseDao;

public class BrowserAddCollectActivity extends Activity implements
		OnClickListener {
	private Button addButton = null;
	private Button removeButton = null;
	private Button openBookmarksButton = null;
	private Button cancelButton = null;
	private boolean isBookmarked = false;
	private String pageTitle = null;
	private String pageUrl = null;
    private LinearLayout rootLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903074);
        // -1 is MATCH_PARENT for both width and height, so the panel fills the whole window.
        getWindow().setLayout(-1, -1);
        this.addButton = ((Button)this.findViewById(2131427611));
        this.addButton.setOnClickListener(this);
        this.removeButton=((Button)this.findViewById(2131427612));
        this.removeButton.setOnClickListener(this);
        this.openBookmarksButton=((Button)this.findViewById(2131427613));
        this.openBookmarksButton.setOnClickListener(this);
        this.cancelButton=((Button)this.findViewById(2131427614));
        this.cancelButton.setOnClickListener(this);
        this.rootLayout=((LinearLayout)this.findViewById(2131427610));
        this.rootLayout.setOnClickListener(this);
        this.pageTitle=this.getIntent().getStringExtra("browser_title");
        this.pageUrl=this.getIntent().getStringExtra("browser_url");
        // A missing flag reads as false, which shows the add button; exactly one of add and remove
        // is visible.
        this.isBookmarked=this.getIntent().getBooleanExtra("addOrDelBookmark", false);
        if(this.isBookmarked){
        	this.addButton.setVisibility(View.GONE);
			this.removeButton.setVisibility(View.VISIBLE);
    	}else{
    		this.addButton.setVisibility(View.VISIBLE);
			this.removeButton.setVisibility(View.GONE);
    	}
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case 2131427611://加入奕藏
				DatabaseDao.insertFavorite(pageTitle, Integer.valueOf(2130838052),pageUrl);
				break;
			case 2131427612://移除奕藏
				// Removal goes by URL alone, while the insert above also stores the title and a
				// fixed integer.
				DatabaseDao.deleteFavorite(pageUrl);
				break;
			case 2131427613://开启奕藏
				Intent intent=new Intent(this,BookmarkManagerActivity.class);
				       intent.putExtra("bookmarkCollect",103);
				startActivity(intent);
				break;
			case 2131427614://取消
				break;
			// Clicks on the root layout arrive here and return before finish(), so they leave the
			// panel open.
			default:
				return;
		}
		// Reached by all four buttons, including cancel, which does nothing else.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that the views did not consume closes the panel, whatever its action;
		// returning true marks it handled.
		finish();
		return true;
	}
}
