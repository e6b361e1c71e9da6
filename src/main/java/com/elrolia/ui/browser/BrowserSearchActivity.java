/*
 * Lets the user choose a search category from five tabs, pick an engine for it from a popup grid,
 * and open the built query in BrowserActivity. The chosen category's label and its index, 1 to 5,
 * are written to the "logo" SharedPreferences after every click and read back in onCreate, so the
 * screen reopens on the last category. selectCategory highlights the tab and loads that category's
 * saved engine name and background, while getEngines rebuilds engineList, the engine choices for
 * the popup. The search icon maps the engine name and category index to a query address and
 * appends the URL-encoded text from the input field.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrolia.assist.MyApplication;
import com.elrolia.util.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class BrowserSearchActivity extends Activity implements OnClickListener {
	ImageView backgroundImage;
	private LinearLayout dropdownLayout;
	private TextView webpageLabel;
	private TextView videoLabel;
	private TextView imageLabel;
	private TextView musicLabel;
	private TextView novelLabel;
	private ImageView webpageIndicator;
	private ImageView videoIndicator;
	private ImageView imageIndicator;
	private ImageView musicIndicator;
	private ImageView novelIndicator;
	private LinearLayout webpageTab;
	private LinearLayout videoTab;
	private LinearLayout imageTab;
	private LinearLayout musicTab;
	private LinearLayout novelTab;
	private EditText searchInput;
	LinearLayout closeLayout;
	ImageView searchIcon;
	RelativeLayout popupLayout;

	private GridView engineGrid;
	String categoryName;
	String engineName;
	private String searchUrl;
	/**
	 * Runs 1 to 5 in tab order; the search switch uses it, not categoryName, to choose the address
	 * within an engine.
	 */
	private int categoryIndex;
	private ActivityStack appHelper;
	Resources resources;
	SharedPreferences preferences;
	private SearchResultAdapter searchAdapter;
	/**
	 * Replaced by a new list on each getEngines call; each element is a map with "name", "image"
	 * and "small_image" keys.
	 */
	List engineList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903092);

		this.resources = this.getResources();
		this.preferences = MyApplication.context.getSharedPreferences("logo",
				Context.MODE_PRIVATE);
		this.backgroundImage = ((ImageView) this.findViewById(2131427707));

		this.dropdownLayout = ((LinearLayout) this.findViewById(2131427706));
		this.webpageLabel = ((TextView) this.findViewById(2131427690));
		this.videoLabel =  ((TextView) this.findViewById(2131427693));
		this.imageLabel =  ((TextView) this.findViewById(2131427696));
		this.musicLabel = ((TextView) this.findViewById(2131427699));
		this.novelLabel =  ((TextView) this.findViewById(2131427702));
		this.webpageIndicator = ((ImageView) this.findViewById(2131427691));
		this.videoIndicator =  ((ImageView) this.findViewById(2131427694));
		this.imageIndicator = ((ImageView) this.findViewById(2131427697));
		this.musicIndicator = ((ImageView) this.findViewById(2131427700));
		this.novelIndicator = ((ImageView) this.findViewById(2131427703));

		this.webpageTab = ((LinearLayout) this.findViewById(2131427689));
		this.videoTab =  ((LinearLayout) this.findViewById(2131427692));
		this.imageTab = ((LinearLayout) this.findViewById(2131427695));
		this.musicTab = ((LinearLayout) this.findViewById(2131427698));
		this.novelTab =  ((LinearLayout) this.findViewById(2131427701));
		this.searchInput = ((EditText) this.findViewById(2131427709));
		this.closeLayout =  ((LinearLayout) this.findViewById(2131427710));
		this.searchIcon = ((ImageView) this.findViewById(2131427711));
		this.popupLayout = ((RelativeLayout) this.findViewById(2131427712));
		this.engineGrid =  ((GridView) this.findViewById(2131427713));

		// With nothing saved, the defaults are the first tab's label and index 1, the same pair
		// that the first tab's click sets.
		categoryName = preferences.getString("type",
				this.resources.getString(2131493350));
		categoryIndex = preferences.getInt("index", 1);
		selectCategory(categoryName);
		// Registers this activity with the instance returned by ActivityStack.getInstance().
		this.appHelper = ActivityStack.getInstance();
		this.appHelper.addActivity(this);
		dropdownLayout.setOnClickListener(this);
		webpageTab.setOnClickListener(this);
		videoTab.setOnClickListener(this);
		imageTab.setOnClickListener(this);
		musicTab.setOnClickListener(this);
		novelTab.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher2(this));
		// Runs ShowKeyboardTask once, 800 ms from now, on the Timer's own background thread rather
		// than the UI thread.
		new Timer().schedule(new ShowKeyboardTask(this), 800);

	}

	// 设置搜索引擎
	private List getEngines(String searchType) {
		// All eight engine entries are built on every call, and only the subset for the requested
		// category goes into the list.
		Map<String, Object> m1 = new HashMap<String, Object>();
		m1.put("name",
				this.resources.getString(2131493367));
		m1.put("image", 2130837546);
		m1.put("small_image", 2130837638);

		Map<String, Object> m2 = new HashMap<String, Object>();
		m2.put("name",
				this.resources.getString(2131493368));
		m2.put("image", 2130837549);
		m2.put("small_image", 2130837639);

		Map<String, Object> m3 = new HashMap<String, Object>();
		m3.put("name",
				this.resources.getString(2131493371));
		m3.put("image", 2130837555);
		m3.put("small_image", 2130837643);

		Map<String, Object> m4 = new HashMap<String, Object>();
		m4.put("name",
				this.resources.getString(2131493374));
		m4.put("image", 2130837560);
		m4.put("small_image", 2130837645);

		Map<String, Object> m5 = new HashMap<String, Object>();
		m5.put("name",
				this.resources.getString(2131493369));
		m5.put("image", 2130837558);
		m5.put("small_image", 2130837644);

		Map<String, Object> m6 = new HashMap<String, Object>();
		m6.put("name", this.resources
				.getString(2131493370));
		m6.put("image", 2130837553);
		m6.put("small_image", 2130837642);

		Map<String, Object> m7 = new HashMap<String, Object>();
		m7.put("name", this.resources
				.getString(2131493375));
		m7.put("image", 2130837551);
		m7.put("small_image", 2130837640);

		Map<String, Object> m8 = new HashMap<String, Object>();
		m8.put("name",
				this.resources.getString(2131493376));
		m8.put("image", 2130837552);
		m8.put("small_image", 2130837641);

		// A fresh list replaces the previous one, so anything still holding the old list keeps its
		// old contents.
		this.engineList = new ArrayList();
		this.engineList.clear();
		// Labels are compared by value with equals, and a type that matches none of the five
		// leaves the list empty. Example: the label set by the third tab yields four entries, m1,
		// m5, m7 and m3, in that order.
		if (this.resources.getString(2131493350).equals(
				searchType)) {
			this.engineList.add(m1);
			this.engineList.add(m2);
			this.engineList.add(m3);
		} else if (this.resources.getString(2131492940).equals(
				searchType)) {
			// The second tab's category gets the same three entries as the first.
			this.engineList.add(m1);
			this.engineList.add(m2);
			this.engineList.add(m3);
		} else if (this.resources.getString(2131493352).equals(
				searchType)) {
			this.engineList.add(m1);
			this.engineList.add(m5);
			this.engineList.add(m7);
			this.engineList.add(m3);
		} else if (this.resources.getString(2131493351).equals(
				searchType)) {
			this.engineList.add(m1);
			this.engineList.add(m3);
		} else if (this.resources.getString(2131493353).equals(
				searchType)) {
			// Only this last category leaves out m1; its list is m4, m5, m6 and m8.
			this.engineList.add(m4);
			this.engineList.add(m5);
			this.engineList.add(m6);
			this.engineList.add(m8);
		}
		return this.engineList;
	}

	private void hidePopup() {
		// Does nothing unless the popup is VISIBLE.
		if (this.popupLayout.getVisibility() == View.VISIBLE) {
			// Shrinks the popup from full size to nothing over 300 ms, pivoting on its top-left
			// corner (both pivots are 0 relative to itself); because fillAfter is false, the view
			// is drawn at full size again once the animation ends.
			ScaleAnimation hideAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F,
					0.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.0F,
					ScaleAnimation.RELATIVE_TO_SELF, 0.0F);
			hideAnim.setDuration(300L);
			hideAnim.setFillAfter(false);
			this.popupLayout.startAnimation(hideAnim);
			// Visibility is not changed here; SearchHideAnimationListener receives the animation's
			// callbacks. Attaching it just after startAnimation still works because the animation
			// only begins on the next drawn frame.
			hideAnim.setAnimationListener(new SearchHideAnimationListener(this));
		}
	}

	private static void highlightTab(TextView textView, ImageView imageView) {
		textView.setTextColor(Color.WHITE);
		imageView.setVisibility(View.VISIBLE);
	}

	private void selectCategory(String category) {
		// Every tab is first reset to black text and an INVISIBLE indicator, so at most one tab
		// stays highlighted afterwards.
		this.webpageLabel.setTextColor(Color.BLACK);
		this.webpageIndicator.setVisibility(View.INVISIBLE);
		this.videoLabel.setTextColor(Color.BLACK);
		this.videoIndicator.setVisibility(View.INVISIBLE);
		this.imageLabel.setTextColor(Color.BLACK);
		this.imageIndicator.setVisibility(View.INVISIBLE);
		this.musicLabel.setTextColor(Color.BLACK);
		this.musicIndicator.setVisibility(View.INVISIBLE);
		this.novelLabel.setTextColor(Color.BLACK);
		this.novelIndicator.setVisibility(View.INVISIBLE);

		// Stays 0 if the category matches none of the five labels, and setBackgroundResource(0)
		// then removes the background.
		int backgroundResource = 0;

		Editor editor = preferences.edit();

		// For each category, the engine name saved under its own "...Type" key is read and written
		// back, so the default is stored on first use. The defaults pair up: the first four
		// categories fall back to string 2131493367 and background 2130837638, which are m1's name
		// and small_image in getEngines, and the last falls back to m4's name and small_image.
		if (this.resources.getString(2131493350).equals(category)) {
			backgroundResource = preferences.getInt("webpage",
					2130837638);
			engineName = preferences.getString("webpageType",
					this.resources.getString(2131493367));
			editor.putString("webpageType", engineName);
			highlightTab(this.webpageLabel, this.webpageIndicator);
		} else if (this.resources.getString(2131492940).equals(
				category)) {
			backgroundResource = preferences.getInt("video",
					2130837638);
			engineName = preferences.getString("videoType",
					this.resources.getString(2131493367));
			editor.putString("videoType", engineName);
			highlightTab(this.videoLabel, this.videoIndicator);
		} else if (this.resources.getString(2131493352).equals(
				category)) {
			backgroundResource = preferences.getInt("image",
					2130837638);
			engineName = preferences.getString("imageType",
					this.resources.getString(2131493367));
			editor.putString("imageType", engineName);
			highlightTab(this.imageLabel, this.imageIndicator);
		} else if (this.resources.getString(2131493351)
				.equals(category)) {
			backgroundResource = preferences.getInt("music",
					2130837638);
			engineName = preferences.getString("musicType",
					this.resources.getString(2131493367));
			editor.putString("musicType", engineName);
			highlightTab(this.musicLabel, this.musicIndicator);
		} else if (this.resources.getString(2131493353)
				.equals(category)) {
			backgroundResource = preferences.getInt("novel",
					2130837645);
			engineName = preferences.getString("novelType",
					this.resources.getString(2131493374));
			editor.putString("novelType", engineName);
			highlightTab(this.novelLabel, this.novelIndicator);
		}

		// commit writes synchronously and also stores the engine name put in the chosen branch.
		editor.commit();
		this.backgroundImage.setBackgroundResource(backgroundResource);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first, non-repeated back press while the popup is open only starts hiding it and is
		// consumed; every other key goes to the platform's default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
				&& (this.popupLayout.getVisibility() == View.VISIBLE)) {
			hidePopup();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each ACTION_DOWN anywhere on the screen starts hiding the popup, and the event is then
		// still dispatched as usual, so the touched view, a grid item included, still receives it.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hidePopup();
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tab case sets the index and label, rebuilds engineList, then refreshes the
		// highlight, engine name and background. The first and third tabs also start hiding the
		// popup; the other three leave it as it is.
		case 2131427689:
			this.categoryIndex = 1;
			this.categoryName = this.resources
					.getString(2131493350);
			getEngines(this.categoryName);
			selectCategory(this.categoryName);
			hidePopup();
			break;
		case 2131427692:
			this.categoryIndex = 2;
			this.categoryName = this.resources
					.getString(2131492940);
			getEngines(this.categoryName);
			selectCategory(this.categoryName);
			break;
		case 2131427695:
			this.categoryIndex = 3;
			this.categoryName = this.resources
					.getString(2131493352);
			getEngines(this.categoryName);
			selectCategory(this.categoryName);
			hidePopup();
			break;
		case 2131427698:
			this.categoryIndex = 4;
			this.categoryName = this.resources
					.getString(2131493351);
			getEngines(this.categoryName);
			selectCategory(this.categoryName);
			break;
		case 2131427701:
			this.categoryIndex = 5;
			this.categoryName = this.resources
					.getString(2131493353);
			getEngines(this.categoryName);
			selectCategory(this.categoryName);
			break;
		// The dropdown rebuilds the engine list for the current category and opens the popup,
		// growing it from nothing to full size over 300 ms from its top-left corner. The popup
		// opens only from INVISIBLE, and if it is already VISIBLE the animation is skipped.
		case 2131427706:
			getEngines(this.categoryName);
			if (popupLayout.getVisibility() == RelativeLayout.INVISIBLE) {
				popupLayout.setVisibility(RelativeLayout.VISIBLE);
				ScaleAnimation showAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F,
						1.0F, ScaleAnimation.RELATIVE_TO_SELF, 0.0F,
						ScaleAnimation.RELATIVE_TO_SELF, 0.0F);
				showAnim.setDuration(300L);
				showAnim.setFillAfter(false);
				popupLayout.startAnimation(showAnim);
			}
			// A new adapter and a new item listener, both built from this activity, are attached
			// each time the dropdown is clicked.
			this.searchAdapter = new SearchResultAdapter(this);
			this.engineGrid.setAdapter(searchAdapter);
			this.engineGrid.setOnItemClickListener(new SearchItemClickListener(this));
			break;
		case 2131427710:
			// finish() does not leave this method, so the preferences below are still written.
			finish();
			break;
		case 2131427711:
			// Uri.encode percent-encodes the text before it is appended to the end of the chosen
			// address; for example, "a b" becomes "a%20b".
			String keyword = this.searchInput.getText().toString();
			keyword = Uri.encode(keyword);
			// The engine name from selectCategory picks the branch and categoryIndex picks the
			// address within it. For example, the default engine of the first four categories
			// matches this first branch, and index 3 selects its third case.
			if (this.engineName.equals(this.resources
					.getString(2131493367))) {
				switch (this.categoryIndex) {
				case 1:
					this.searchUrl = ("http://m.baidu.com/s?from=2001a&bd_page_type=1&word="+ keyword);
					break;
				case 2:
					this.searchUrl = ("http://m.video.baidu.com/?flag=redirected&ie=utf-8&ref=www_iphone&ssid=0&from=2001a&bd_page_type=1&uid=0&pu=usm@0,sz@1320_1003&wtj=ws#search="+ keyword);
					break;
				case 3:
					this.searchUrl = ("http://wap.baidu.com/img?tn=bdwis&bd_page_type=1&word="+ keyword);
					break;
				case 4:
					this.searchUrl = ("http://music.baidu.com/#search/"+ keyword + "/");
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493368))) {
				switch (this.categoryIndex) {
				case 1:
					this.searchUrl = ("http://www.google.com.hk/search?q="+ keyword);
					break;
				case 2:
					this.searchUrl = ("http://www.google.com.hk/search?tbm=vid&source=hp&q="+ keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493371))) {
				switch (this.categoryIndex) {
				case 1:
					this.searchUrl = ("http://wap.sogou.com/web/searchList.jsp?uID=sLeCHLzMFqV_sFHb&v=5&w=1274&t=1395646594237&s_t=1395646604479&keyword="+ keyword);
					break;
				case 2:
					this.searchUrl = ("http://wap.sogou.com/video/serialSearchList.jsp?keyword=" + keyword);
					break;
				case 3:
					this.searchUrl = ("http://wap.sogou.com/pic/searchList.jsp?keyword=" + keyword);
					break;
				case 4:
					this.searchUrl = ("http://wap.sogou.com/music/musicSearchResult.jsp?uID=sLeCHLzMFqV_sFHb&v=5&w=1151&keyword="+ keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493374))) {
				switch (this.categoryIndex) {
				case 5:
					this.searchUrl = ("http://book.easou.com/ta/search.m?esid=ZSaDHFQbIoo&sty=1&q=" + keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493369))) {
				switch (this.categoryIndex) {
				case 3:
					this.searchUrl = ("http://i.yicha.cn/ti/searchresult.html?key=" + keyword);
					break;
				case 5:
					this.searchUrl = ("http://tbook.yicha.cn/tb/ss.y?at=ss_tpages&site=&key=" + keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493370))) {
				switch (this.categoryIndex) {
				case 5:
					this.searchUrl = ("http://bookt.yisou.com/i.php?session=guest1395648723337&v=3&fad=20140324&ct=sch&ac=in&keyword="+ keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493375))) {
				switch (this.categoryIndex) {
				case 3:
					this.searchUrl = ("http://image.chinaso.com/imagesearch.htm?q="+ keyword);
					break;
				}
			} else if (this.engineName.equals(this.resources
					.getString(2131493376))) {
				switch (this.categoryIndex) {
				case 5:
					this.searchUrl = ("http://3g.xs.cn/web/search.php?searchconditions=1&keywords="+ keyword);
					break;
				}
			}
			// The address goes to BrowserActivity under "url", with "isFrist" set to true.
			Intent intent = new Intent(this, BrowserActivity.class);
			intent.putExtra("url", this.searchUrl);
			intent.putExtra("isFrist", true);
			startActivity(intent);
			break;
		}
		// Runs after every click, whatever the view, so the saved label and index are always the
		// current ones for onCreate to restore.
		Editor editor = preferences.edit();
		editor.putString("type", this.categoryName);
		editor.putInt("index", this.categoryIndex);
		editor.commit();
	}
}
