/*
 * Shows a screen for adding shortcut apps: it lists predefined apps whose host is not already
 * saved as a navigation and swaps that list for a URL suggestion list while the user types. Typed
 * text either opens the browser directly or becomes a search-engine query URL, and the other
 * buttons start the bookmark, download or search screens. Grid and tip layouts are shown or hidden
 * together, and the suggestion list is shown only while they are hidden. getItemId saves an app as
 * a navigation but refuses once pageSize navigations exist, and the URL receiver is registered in
 * onStart and unregistered in onStop.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.adapter.AppListAdapter;
import com.elrolia.adapter.SearchResultAdapter;
import com.elrolia.assist.ItemIdResolver;
import com.elrolia.assist.MyApplication;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;
import com.elrolia.model.Credentials;
import com.elrolia.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 快速添加App窗口
 * 
 * 
 */
public class AddAppActivity extends Activity implements View.OnClickListener,
		ItemIdResolver {

	private ListView appGrid;// 推荐自定义的app列表

	private RelativeLayout gridLayout;// app的列表的布局
	private RelativeLayout tipLayout;// tip操作提示布局

	ListView suggestionList;// 联想url的list view

	List pendingApps = new ArrayList();

	private Display display;
	int screenWidth;
	int screenHeight;

	/**
	 * Static, so it is shared by every instance; onCreate sets it from the display size and
	 * getItemId uses it as the cap on saved navigations.
	 */
	public static int pageSize;

	private String[] appNames;// 预定义的app名称
	private String[] appUrls;// 预定义的app url
	private String[] appHosts;// 预定义的app host
	/**
	 * Parallel to appNames, appUrls and appHosts by index; onCreate loops up to this array's
	 * length, so each string array needs at least as many entries.
	 */
	private int[] iconIds = new int[] { 2130838079, 2130838074, 2130838072,
			2130838053, 2130838057, 2130838071, 2130838083, 2130838076,
			2130838044, 2130838059, 2130838046, 2130838073, 2130838056,
			2130838055, 2130838047, 2130838043, 2130838045, 2130838063,
			2130838048, 2130838051, 2130838054, 2130838058, 2130838064,
			2130838065, 2130838067, 2130838075, 2130838077, 2130838078,
			2130838080 };

	private List bookmarks;
	List recommendedApps;

	SearchResultAdapter arrayAdapter;

	List defaultApps;

	private ActivityStack appSettings;// 管理activity

	Intent browserIntent;

	private ImageButton backButton;// 后退按钮
	private ImageButton closeButton;// 关闭按钮
	private ImageButton forwardButton;// 前进按钮
	private ImageButton cancelButton;// 取消按钮
	private ImageButton moreButton;// 更多按钮
	private ImageView downloadIcon;// download icon
	private ImageView hiddenIcon;// hidden menu icon

	private LinearLayout bookmarkButton;// 添加bookmark layout

	private LinearLayout customAddButton;// 自定义按钮

	LinearLayout searchLayout;// 搜索框布局,用于执行搜索时的动画效果
	LinearLayout leftPanel;// 搜索框左半部分布局,搜索执行时的动画效果需要
	LinearLayout panelUnused;// 搜索框中保留部位
	LinearLayout backHomeLayout;// 隐藏的搜索布局
	ImageView arrowIcon;// 搜索时隐藏的向右的箭头

	private ImageView clearTextIcon;// 清除输入的url

	AutoCompleteTextView urlInput;// 搜索url输入框

	private TextView goLabel;// 搜索快捷键

	private Credentials currentApp = null;
	private Resources resources = null;
	private InputMethodManager inputMethodManager;// 键盘输入法管理类
	/**
	 * Set by detectInputType to asciiType or chineseType; -1 only before the first call.
	 */
	private int inputType = -1;
	private final int asciiType = 1;
	private final int chineseType = 2;

	View footerView = null;
	TextView footerText = null;
	private Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addapp);

		appNames = getResources().getStringArray(R.array.defaultApps);// 获取预定义的app名称
		appUrls = getResources().getStringArray(R.array.defaultAppUrls);// 获取预定义的app
		// url
		appHosts = getResources().getStringArray(R.array.defaultAppHosts);// 获取预定义的app
		// host
		bookmarks = DatabaseDao.getNavigations();
		// If the DAO returns null, recommendedApps stays null and the adapter below receives null.
		if (bookmarks != null) {
			recommendedApps = new ArrayList();
			// A predefined app is skipped when any saved navigation stores its host as email; with
			// five hosts and one of them already saved, four apps are added.
			for (int i = 0; i < iconIds.length; i++) {
				boolean s = false;
				for (int j = 0; j < bookmarks.size(); j++) {
					Account account = (Account) bookmarks.get(j);
					if (appHosts[i].equals(account.getEmail()))
						s = true;
				}
				if (!s) {
					Account account = buildApp(appNames[i], iconIds[i],
							appHosts[i], appUrls[i]);
					recommendedApps.add(account);
				}
			}
		}

		appGrid = (ListView) this.findViewById(R.id.centerlist);

		customAddButton = (LinearLayout) this
				.findViewById(R.id.customaddbutton);
		bookmarkButton = (LinearLayout) this
				.findViewById(R.id.bookmarksandhistory);

		backButton = (ImageButton) this.findViewById(R.id.backImage);
		closeButton = (ImageButton) this.findViewById(R.id.closeImage);
		closeButton.setImageResource(R.drawable.tab_browser_exit_in);

		forwardButton = (ImageButton) this.findViewById(R.id.forwardImage);
		cancelButton = (ImageButton) this.findViewById(R.id.cancelImage);
		moreButton = (ImageButton) this.findViewById(R.id.moreImage);
		downloadIcon = (ImageView) this.findViewById(R.id.downloadIcon);
		hiddenIcon = (ImageView) this.findViewById(R.id.menulefticon);
		hiddenIcon.setVisibility(View.GONE);

		searchLayout = (LinearLayout) this.findViewById(R.id.search_layout);
		urlInput = (AutoCompleteTextView) this.findViewById(R.id.searchInput);
		leftPanel = (LinearLayout) this.findViewById(R.id.lay_back_home);
		panelUnused = (LinearLayout) this.findViewById(R.id.lay_empty);
		arrowIcon = (ImageView) this.findViewById(R.id.right_arrow);
		backHomeLayout = (LinearLayout) this.findViewById(R.id.lay_search);
		goLabel = (TextView) this.findViewById(R.id.go_hotkey);
		clearTextIcon = (ImageView) this.findViewById(R.id.imgbt_clear);

		backHomeLayout = (LinearLayout) this.findViewById(R.id.lay_search);
		forwardButton.setEnabled(false);

		gridLayout = (RelativeLayout) this.findViewById(R.id.gridviewlayout);
		tipLayout = (RelativeLayout) this.findViewById(R.id.tiplayout);
		suggestionList = (ListView) this.findViewById(R.id.autourllist);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.search_suggestion_result_item, null);
		footerText = (TextView) footerView
				.findViewById(R.id.search_suggestion_text);

		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read before resetSearchView, because that call clears the input box.
				String inputContent = urlInput.getText().toString().trim();
				resetSearchView();
				gridLayout.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.VISIBLE);
				suggestionList.setVisibility(View.GONE);

				browserIntent = new Intent(AddAppActivity.this,
						BrowserActivity.class);
				String baiduURL = "http://m.baidu.com/s?from=2001a&bd_page_type=1&word="
						+ Uri.encode(inputContent);

				browserIntent.putExtra("url", baiduURL);

				startActivity(browserIntent);
			}

		});

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		screenWidth = MyApplication.instance.getScreenWidth();
		screenHeight = MyApplication.instance.getScreenHeight();
		display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();

		// The default display's size replaces the values read from MyApplication just above, so
		// the page size follows the display.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		int columns;
		int rows;
		// Sizes must strictly exceed the limits: 720x1280 gives 4 columns by 4 rows (pageSize 16),
		// while 480x800 gives 3 by 3 (pageSize 9).
		if (screenWidth > 480) {
			columns = 4;
		} else {
			columns = 3;
		}

		if (screenHeight > 800) {
			rows = (int) 4;
		} else {
			rows = 3;
		}

		pageSize = columns * rows;

		AppListAdapter adapter = new AppListAdapter(AddAppActivity.this,
				recommendedApps, pageSize);
		appGrid.setAdapter(adapter);
		appGrid.setOnItemClickListener(itemClickListener);

		// Registers this activity with the shared ActivityStack instance.
		appSettings = ActivityStack.getInstance();
		appSettings.register(this);

		customAddButton.setOnClickListener(this);
		bookmarkButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		downloadIcon.setOnClickListener(this);

		searchLayout.setOnClickListener(this);
		backHomeLayout.setOnClickListener(this);
		goLabel.setOnClickListener(this);
		clearTextIcon.setOnClickListener(this);
		backHomeLayout.setOnClickListener(this);
		urlInput.setOnClickListener(this);
		leftPanel.setOnClickListener(this);
		urlInput.addTextChangedListener(textWatcher);
		// Both watchers receive every text change; textWatcher only switches which list is
		// visible.
		urlInput.addTextChangedListener(new SearchTextWatcher(this));
		loadDefaultApps();
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// An empty box with the left panel hidden restores the grid; every other change shows
			// the suggestion list if it is not already visible.
			if (leftPanel.getVisibility() == View.GONE && s.length() <= 0) {
				gridLayout.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.VISIBLE);
				suggestionList.setVisibility(View.GONE);
			} else if (leftPanel.getVisibility() == View.VISIBLE
					|| s.length() >= 0) {
				if (suggestionList.getVisibility() != View.VISIBLE) {
					gridLayout.setVisibility(View.GONE);
					tipLayout.setVisibility(View.GONE);
					suggestionList.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Level holds the icon resource id, email holds the host that onCreate compares against saved
	 * navigations, and token holds the URL; new apps start inactive.
	 */
	static Account buildApp(String name, int logoId, String host,
			String url) {
		Account account = new Account();
		account.setName(name);
		account.setLevel(logoId);
		account.setEmail(host);
		account.setToken(url);
		account.setActive(false);
		return account;
	}

	// 使用默认图标创建自定义的app
	static Account buildCustomApp(String name, String host) {
		// A custom app gets a fixed default icon and no URL.
		return buildApp(name, 2130838052, host, null);
	}

	/**
	 * 判断输入的Url是否正确
	 */
	public static boolean isValidUrl(String str) {
		Pattern pattern;
		Matcher matcher;
		String URL_PATTERN = "[http|https]+[://]+[0-9A-Za-z:/[-]_#[?][=][.][&]]*";

		// matches() requires the whole input to fit the pattern, and letter case is ignored.
		pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 搜索视图恢复，返回选项列表
	 */
	private void resetSearchView() {
		// The text is cleared before leftPanel is made visible, so when the panel was hidden,
		// textWatcher sees an empty box with a hidden panel and restores the grid.
		urlInput.setText("");
		leftPanel.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.VISIBLE);
		arrowIcon.setVisibility(View.VISIBLE);
		backHomeLayout.setVisibility(View.GONE);
	}

	/*
	 * 获取默认的App
	 */
	private void loadDefaultApps() {
		resources = getResources();
		// Built only once per activity; each name is paired with the email at the same index, so
		// the email array must be at least as long.
		if (defaultApps == null) {
			defaultApps = new ArrayList();
			String[] leadingApps = resources
					.getStringArray(R.array.default_leading_apps);
			String[] leadingEmails = resources
					.getStringArray(R.array.default_leading_emails);

			for (int i = 0; i < leadingApps.length; i++) {
				currentApp = new Credentials();
				currentApp.setUsername(leadingApps[i]);
				currentApp.setPassword(leadingEmails[i]);
				defaultApps.add(currentApp);
			}
		}
	}

	/**
	 * Field initializers run at construction, so this listener exists before onCreate attaches it
	 * to appGrid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AddAppItemClickListener(this);


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Captured before resetSearchView, since clearing the text can make the grid visible again
		// through textWatcher.
		boolean gridHidden = gridLayout.getVisibility() == View.GONE;
		// Any key pressed while the box is empty restores the search bar.
		if (urlInput.getText().length() == 0) {
			resetSearchView();
		}
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& gridHidden) {
			resetSearchView();
			gridLayout.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 显示Toast消息
	 * 
	 * @param context
	 *            显示消息的Activity引用
	 * @param info
	 *            显示的消息内容
	 */
	public final void showToast(Context context, String info) {
		// One toast is reused, so a new message replaces the text of the current one instead of
		// queueing another.
		if (toast != null) {
			toast.setText(info);
			toast.setDuration(Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(context, info, Toast.LENGTH_SHORT);
		}
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}

	/**
	 * 检测输入类型
	 */
	public final int detectInputType(String keyInfo) {
		// Defaults to chineseType. For example, "abc.com" and the empty string are wholly made of
		// the listed characters and give asciiType; "中" matches the single-character CJK pattern
		// and gives chineseType; "a中" matches neither pattern and keeps the default.
		inputType = chineseType;
		String sRegExf = "[a-zA-Z0-9./:_#?=&-]*";
		Pattern pttnf = Pattern.compile(sRegExf);
		Matcher mthrf = pttnf.matcher(keyInfo);
		if (mthrf.matches()) {
			inputType = asciiType;
		}
		String sRegX = "[\u4e00-\u9fa5]";
		Pattern pttn = Pattern.compile(sRegX);
		Matcher mthrEx = pttn.matcher(keyInfo);

		if (mthrEx.matches()) {
			inputType = chineseType;
		}
		return inputType;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customaddbutton:// 自定义添加app
			new AddUrlDialog(this, this).show();
			break;
		case R.id.bookmarksandhistory:// 添加bookmarks
			Intent bIntent = new Intent(AddAppActivity.this,
					BookmarkManagerActivity.class);
			// 102 is the read mode in BookmarkManagerActivity, which hides its edit button.
			bIntent.putExtra("bookmarkCollect", 102);
			startActivity(bIntent);
			break;
		case R.id.backImage:
		case R.id.closeImage:
			finish();
		case R.id.cancelImage:
			finish();
			break;
		case R.id.downloadIcon:
			Intent downloadIntent = new Intent(AddAppActivity.this,
					NetDownloadManagerActivity.class);
			startActivity(downloadIntent);
			break;
		case R.id.searchInput:
			gridLayout.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			suggestionList.setVisibility(View.VISIBLE);
			// The slide animations run only on the first tap of an empty box while the left panel
			// is still showing. leftPanel moves left by its own width, and searchLayout moves
			// right by that width plus 50 pixels, over 500 ms.
			if (urlInput.getText().length() == 0
					&& leftPanel.getVisibility() != View.GONE) {
				TranslateAnimation forwordAnim = new TranslateAnimation(0f,
						-leftPanel.getWidth(), 0f, 0f);
				forwordAnim.setDuration(500);
				forwordAnim
						.setAnimationListener(new HideTopAnimationListener(this));
				leftPanel.startAnimation(forwordAnim);
				TranslateAnimation backAnim = new TranslateAnimation(0f,
						leftPanel.getWidth() + 50, 0f, 0f);
				backAnim.setDuration(500);
				backAnim.setAnimationListener(new ShowResultAnimationListener(
						this));
				searchLayout.startAnimation(backAnim);
				arrowIcon.setVisibility(View.GONE);
			}
			break;

		case R.id.search_layout:
			browserIntent = new Intent(AddAppActivity.this,
					BrowserSearchActivity.class);
			startActivity(browserIntent);
			break;
		case R.id.lay_back_home:
			browserIntent = new Intent(AddAppActivity.this,
					BookmarkManagerActivity.class);
			// 103 is the edit mode in BookmarkManagerActivity, which shows its edit button.
			browserIntent.putExtra("bookmarkCollect", 103);
			startActivity(browserIntent);
			break;
		case R.id.lay_search:
			resetSearchView();
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
			gridLayout.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
			break;
		case R.id.go_hotkey:
			navigateToUrl();
			break;
		case R.id.imgbt_clear:
			urlInput.setText("");
			break;
		}
	}

	public final void navigateToUrl() {
		inputMethodManager.toggleSoftInput(0, 2);
		String inputText = urlInput.getText().toString();

		String navigateUrl;

		if (!inputText.startsWith("http://")
				&& !inputText.startsWith("https://"))
			inputText = "http://" + inputText;
		if (!inputText.endsWith(".com") && !inputText.endsWith(".cn")
				&& !inputText.endsWith(".net") && !inputText.endsWith(".hk")
				&& !inputText.endsWith(".cc"))
			navigateUrl = "http://m.baidu.com/s?from=2001a&bd_page_type=1&word="
					+ Uri.encode(urlInput.getText().toString());
		else {
			navigateUrl = inputText;
		}
		browserIntent = new Intent(AddAppActivity.this, BrowserActivity.class);

		browserIntent.putExtra("url", navigateUrl);
		browserIntent.putExtra("isFrist", true);
		startActivity(browserIntent);
		// Runs after the browser is started, so the box is cleared for the next visit.
		resetSearchView();
	}

	@Override
	public final int getItemId(Account account) {
		try {
			// Reads a fresh list from the database rather than the bookmarks field captured in
			// onCreate.
			List bookmarks = DatabaseDao.getNavigations();
			System.out.println("pagesize:" + pageSize);
			// Returns -2 when the page is full; for example, with pageSize 9 and nine saved
			// navigations, nothing is inserted.
			if (bookmarks.size() >= pageSize) {
				return -2;
			}
			long savedResult = DatabaseDao.insertNavigation(
					account.getName(), Integer.valueOf(account.getLevel()),
					account.getEmail(), 1);
			// Returns 0 only for a positive insert result. Results of zero or less, any exception,
			// or a null list (which throws inside the try) all return -1.
			if (savedResult > 0) {
				return 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	/**
	 * Inner class so it can reach urlInput and start activities. Not registered: urlReceiver is the
	 * top-level AutoUrlReceiver, which reads the extras SearchResultAdapter sends.
	 */
	class AutoUrlReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			// Acts only on the BROWSER_ACTION_AUTO_URL action, and only when a "website" extra is
			// present.
			String action = intent.getAction();
			if ("BROWSER_ACTION_AUTO_URL".equals(action)) {
				if (intent.hasExtra("website")) {
					String url = intent.getStringExtra("website");
					urlInput.setText(url);
					urlInput.selectAll();

					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘
					browserIntent = new Intent(AddAppActivity.this,
							BrowserActivity.class);
					browserIntent.putExtra("url", url);
					startActivity(browserIntent);
					// Clears the box after the browser has been started with the received URL.
					resetSearchView();
				}
			}
		}

	}

	/**
	 * Assigned in the instance initializer at the end of the class, so it is non-null by the time
	 * onStart registers it.
	 */
	private BroadcastReceiver urlReceiver;

	@Override
	public void onStart() {
		// Restores the grid when the screen comes back while suggestions were showing.
		if (gridLayout.getVisibility() == View.GONE) {
			gridLayout.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.VISIBLE);
			suggestionList.setVisibility(View.GONE);
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("BROWSER_ACTION_AUTO_URL");
		// From API 33 the receiver is registered as not exported, so only broadcasts from this app
		// reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(urlReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(urlReceiver, intentFilter);
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		// Unregistering a receiver that is not registered throws, and that exception is ignored
		// here.
		if (urlReceiver != null) {
			try {
				unregisterReceiver(urlReceiver);
			} catch (Exception e) {
			}
		}
		super.onStop();
	}
	{
		// Runs at construction and hands this activity to the top-level AutoUrlReceiver, which
		// onStart registers.
		urlReceiver = new com.elrolia.ui.browser.AutoUrlReceiver(this);
	}

}
