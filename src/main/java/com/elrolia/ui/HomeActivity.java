/*
 * Home screen that browses a network share through jcifs while the phone is on the device's wifi,
 * and sorts the share's files into five pages: folder listing, photos, videos, audio and
 * documents. onCreate builds the pages, the image loaders and a repeating timer task, and starts
 * PushService. When the phone is on the device's wifi, updateDeviceView attaches the listeners,
 * starts background work and browses the share root. Files reach the typed lists in two ways:
 * addFile puts single entries at the front, and the recursive scanDirectory appends its matches
 * through addScanned on the UI thread. Adapters are created lazily by setupPage, so each adapter
 * field stays null until its page has been set up. The static lists, views and flags are open to
 * other classes, and musicList is also posted to MusicService.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.adapter.CheckableListAdapter;
import com.elrolia.adapter.GalleryGridAdapter;
import com.elrolia.adapter.HomeCheckableAdapter;
import com.elrolia.adapter.HomeListAdapter;
import com.elrolia.adapter.HomeSelectableAdapter;
import com.elrolia.assist.AsyncImageLoader;
import com.elrolia.assist.MyApplication;
import com.elrolia.assist.MyViewPager;
import com.elrolia.dialog.AnimatedProgressDialog;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.dialog.RemoteFileInfoDialog;
import com.elrolia.dialog.RemoteFileInfoDialogBuilder;
import com.elrolia.model.Job;
import com.elrolia.model.Ticket;
import com.elrolia.model.Track;
import com.elrolia.service.MusicService;
import com.elrolia.service.PushService;
import com.elrolia.storage.R;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.FileTypeMatcher;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主页面
 */
public class HomeActivity extends Activity implements AbsListView.OnScrollListener {

	/**
	 * Sent by onResume as the message code when the wifi SSID differs from currentSsid.
	 */
	private final int wifiChangeWhat = 99;
	private final int refreshWhat = 1;
	/**
	 * Read by onKeyDown: when set and rootPath is not the share root, back shows a toast instead
	 * of moving to the parent folder.
	 */
	public static boolean atRootDirectory = false;
	/**
	 * scanDirectory reads this on every entry, so setting it during a scan takes effect at the
	 * next entry.
	 */
	public static boolean throttled = false;
	/**
	 * Gates delete and rename in the context menu and in confirmSelectedAction, and whether
	 * setupPage enables the video list; when false those actions show the scan_msg toast.
	 */
	public static boolean canEdit;
	
	/**
	 * The page adapters stay null until setupPage builds them, so addFile and addScanned check for
	 * null before notifying.
	 */
	HomeListAdapter folderAdapter;
	HomeCheckableAdapter videoAdapter;
	CheckableListAdapter audioAdapter;
	GalleryGridAdapter photoAdapter;
	HomeSelectableAdapter documentAdapter;
	
	/**
	 * Runs HomeTimeoutTask 1 s after onCreate and every 2 s after that, until onDestroy cancels
	 * it.
	 */
	Timer refreshTimer;
	private TimerTask refreshTask;
	/**
	 * Track entries kept in step with audioList: addFile puts both at the front and scanDirectory
	 * appends to both, so matching positions refer to the same file.
	 */
	public static List musicList;
	/**
	 * folderItems backs the folder page; context menu positions and confirmSelectedAction index
	 * into it.
	 */
	List videoList, audioList, documentList, folderItems;
	/**
	 * Static so other classes can read the gallery entries; loadThumbnails indexes it by grid
	 * position.
	 */
	public static List photoList;
	/**
	 * Scratch Track that addFile builds for every file, but only adds to musicList when the file
	 * is audio.
	 */
	private Track musicEntry;
	/**
	 * Scratch Ticket for addFile; scanDirectory declares a local of the same name and does not
	 * touch this field.
	 */
	Ticket currentItem = null;
	
	public static TextView statusText;
	private Button tabButton1, tabButton2, tabButton3, tabButton4, tabButton5;
	private View folderPage, videoPage, audioPage, photoPage, documentPage;
	
	MyViewPager pager;
	ArrayList pageViews;
	View loadingView;
	
	/**
	 * When false, back always asks to exit, whatever folder is open.
	 */
	boolean networkReady = true;
	/**
	 * Starts as the text "null" so the first onResume differs from any real SSID, or from the
	 * empty string used when wifi is off, and sends a wifi-change message.
	 */
	public String currentSsid = "null";
	
	LinearLayout transferButton, tabBar;
	public static LinearLayout headerLayout;
	ImageView logoImage, indicatorImage;
	TextView notConnectedText, enableLinkText;
	
	Resources resources = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private AsyncImageLoader thumbnailLoader;
	
	public SmbHelper smbHelper;
	FileInfoLoader fileTypeHelper = null;
	
	Context context;
	boolean isSearching=false, isScanning, isBusy, isPaused, isTransferring = false;
	/**
	 * thumbnailsPending makes the next non-empty onScroll load the visible thumbnails once; after
	 * that, loads wait for the grid to stop scrolling.
	 */
	boolean thumbnailsPending=true, loadingVisible=false;
	
	public static int selectedIndex = 0;
	
	WifiManager wifiManager = null;
	SharedPreferences homePrefs, audioPrefs;
	
	ArrayList tabButtons = new ArrayList<>();
	ListView videoListView, audioListView, folderListView, documentListView;
	GridView photoGrid;
	LinearLayout videoEmptyView, audioEmptyView, photoEmptyView, documentEmptyView;
	
	/**
	 * Horizontal positions for the tab indicator: tabOffset1 is the centring padding and the
	 * others are multiples of tabWidth, all set in onCreate.
	 */
	int tabOffset1, tabWidth, tabOffset2, tabOffset3, tabOffset4 = 0;
	
	ExecutorService executor;
	ProgressDialog progressDialog;
	ProgressDialog connectDialog = null;
	AnimatedProgressDialog loadingDialog;

	public static Handler wifiHandler;
	ProgressDialog scanDialog = null;
	FileObserver fileObserver;
	Intent pushIntent;
	
	/**
	 * lastGridPosition keeps the grid's first visible position, saved each time scrolling stops.
	 */
	int selectedPosition, lastOffset = 0, lastGridPosition = 0;
	/**
	 * Last window reported by onScroll, reused by onScrollStateChanged because the idle callback
	 * carries no positions.
	 */
	public int firstVisible, visibleCount;
	
	RadioGroup folderSortGroup, videoSortGroup, audioSortGroup, documentSortGroup, tabGroup;
	RadioButton folderOptionOne, folderOptionTwo, folderOptionThree, folderOptionFour, tabRadio1, tabRadio2, tabRadio3, tabRadio4;
	RadioButton videoOptionOne, videoOptionTwo, videoOptionThree, videoOptionFour;
	RadioButton audioOptionOne, audioOptionTwo, audioOptionThree, audioOptionFour;
	RadioButton documentOptionOne, documentOptionTwo, documentOptionThree, documentOptionFour;
	
	/**
	 * Folder currently browsed; back moves it to the parent, and when it equals
	 * SmbHelper.SHARE_ROOT, back asks to exit.
	 */
	String rootPath = SmbHelper.SHARE_ROOT;
	jcifs.smb.SmbFile currentSmbFile = null;
	int imageSize = 480;
	String pendingName = null;
	String pendingPath = null;
	
	/**
	 * One listener shared by the transfer button and every action radio button on the pages.
	 */
	public View.OnClickListener homeClickListener = new HomeClickListener(this);
	
	/**
	 * Returns true as soon as any value under keys 0 to size-1 is true, for example {0: false, 1:
	 * true} gives true at i = 1. If none is, it shows the please_choose toast and returns the
	 * value passed in. A null map returns that value with no toast. Keys are looked up as boxed
	 * Integer positions.
	 */
	private boolean hasSelection(HashMap checkedStates, Boolean returnValue) {
		if (checkedStates != null) {
			for (int i = 0; i < checkedStates.size(); i++) {
				if ((Boolean) checkedStates.get(i)) {
					returnValue = true;
					break;
				}
			}
			if (!returnValue)
				Toast.makeText(HomeActivity.this, R.string.please_choose, Toast.LENGTH_SHORT).show();
		}
		return returnValue;
	}

	/**
	 * Shows the downloading toast, then clicks transferButton so its listener runs as if tapped,
	 * and marks the transfer tab in TaskActivity and the "transfer" entry in MeActivity's menu
	 * map.
	 */
	void onTransferStarted() {
		Toast.makeText(HomeActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
		transferButton.performClick();
		TaskActivity.currentTab = 1;
		MeActivity.menuVisibility.put("transfer", 1);
	}

	/**
	 * Shows the browsing pages when connected to the device wifi, otherwise the hint texts.
	 */
	void updateDeviceView() {
		if (smbHelper.isOnDeviceWifi()) {
			pager.setVisibility(View.VISIBLE);
			tabBar.setVisibility(View.VISIBLE);
			notConnectedText.setVisibility(View.GONE);
			enableLinkText.setVisibility(View.GONE);
			transferButton.setVisibility(View.VISIBLE);
			// Lets the first onScroll of the grid load the visible thumbnails.
			thumbnailsPending = true;
			// Listeners are attached only in the connected branch; calling this again replaces
			// them rather than adding more.
			transferButton.setOnClickListener(homeClickListener);
			pager.setOnPageChangeListener(new HomePageChangeListener(HomeActivity.this, (byte) 0));
			folderOptionOne.setOnClickListener(homeClickListener);
			folderOptionTwo.setOnClickListener(homeClickListener);
			folderOptionThree.setOnClickListener(homeClickListener);
			folderOptionFour.setOnClickListener(homeClickListener);
			videoOptionOne.setOnClickListener(homeClickListener);
			videoOptionTwo.setOnClickListener(homeClickListener);
			videoOptionThree.setOnClickListener(homeClickListener);
			videoOptionFour.setOnClickListener(homeClickListener);
			audioOptionOne.setOnClickListener(homeClickListener);
			audioOptionTwo.setOnClickListener(homeClickListener);
			audioOptionThree.setOnClickListener(homeClickListener);
			audioOptionFour.setOnClickListener(homeClickListener);
			tabRadio1.setOnClickListener(homeClickListener);
			tabRadio2.setOnClickListener(homeClickListener);
			tabRadio3.setOnClickListener(homeClickListener);
			tabRadio4.setOnClickListener(homeClickListener);
			documentOptionOne.setOnClickListener(homeClickListener);
			documentOptionTwo.setOnClickListener(homeClickListener);
			documentOptionThree.setOnClickListener(homeClickListener);
			documentOptionFour.setOnClickListener(homeClickListener);
			photoGrid.setOnScrollListener(HomeActivity.this);
			// The sync runnable and DelayedHideRunnable go to the pool while browsePath starts its
			// own thread, so all three run at once with no fixed finishing order.
			executor.submit(new HomeSyncRunnable(HomeActivity.this));
			browsePath(rootPath);
			executor.submit(new DelayedHideRunnable(HomeActivity.this));
			pager.setCurrentItem(0);
		} else {
			// Off the device wifi, the pager and tab bar are hidden and the hint texts shown; the
			// transfer button stays in the layout as INVISIBLE.
			pager.setVisibility(View.GONE);
			tabBar.setVisibility(View.GONE);
			notConnectedText.setVisibility(View.VISIBLE);
			enableLinkText.setVisibility(View.VISIBLE);
			transferButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * loadingView is the folder page's no_files view; loadingVisible mirrors its state for other
	 * code to test.
	 */
	void showLoading(boolean visible) {
		if (visible) {
			loadingView.setVisibility(View.VISIBLE);
			loadingVisible = true;
		} else {
			loadingView.setVisibility(View.GONE);
			loadingVisible = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The helpers and wifiHandler exist before any view is built, because later steps and
		// updateDeviceView use them.
		smbHelper = new SmbHelper(HomeActivity.this);
		fileTypeHelper = new FileInfoLoader(HomeActivity.this);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiHandler = new FileEventHandler(HomeActivity.this, (byte) 0);
		// Five threads shared by HomeSyncRunnable and DelayedHideRunnable.
		executor = Executors.newFixedThreadPool(5);
		
		((MyApplication) getApplication()).addActivity(this);
		// Image caches are capped at three quarters of the screen, for example 810 x 1440 on a
		// 1080 x 1920 display.
		int cacheWidth = getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
		int cacheHeight = getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(HomeActivity.this).threadPoolSize(3)
				.memoryCacheExtraOptions(cacheWidth, cacheHeight).discCacheExtraOptions(cacheWidth, cacheHeight, null)
				.threadPriority(9).denyCacheImageMultipleSizesInMemory()
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		// Sets up the shared ImageLoader instance that the imageLoader field refers to.
		ImageLoader.getInstance().init(configuration);
		thumbnailLoader = new AsyncImageLoader(HomeActivity.this);
		
		refreshTimer = new Timer();
		resources = getResources();
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.activity_home);
		
		loadingDialog = AnimatedProgressDialog.create(HomeActivity.this);
		AnimatedProgressDialog.setMessage(getResources().getString(R.string.loading));
		loadingDialog.setCancelable(true);
		// Mode 0 is MODE_PRIVATE.
		homePrefs = getSharedPreferences("home", 0);
		audioPrefs = getSharedPreferences("home_audio", 0);
	
		statusText = (TextView) findViewById(R.id.select_file);
		transferButton = (LinearLayout) findViewById(R.id.btn_exdit);
		logoImage = (ImageView) findViewById(R.id.iv_exdit);
		notConnectedText = (TextView) findViewById(R.id.no_connect);
		enableLinkText = (TextView) findViewById(R.id.tv_hint_connect);
		// Underlined, anti-aliased link text that opens a browser when tapped.
		enableLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
		enableLinkText.getPaint().setAntiAlias(true);//抗锯齿
		enableLinkText.setText(Html.fromHtml("<u>微路由    开启智能生活</u>"));
		enableLinkText.setOnClickListener(new BrowserOpenClickListener(HomeActivity.this));
		
		tabBar = (LinearLayout) findViewById(R.id.navigation_area);
		tabButton1 = (Button) findViewById(R.id.btn_all);
		tabButton3 = (Button) findViewById(R.id.btn_video);
		tabButton4 = (Button) findViewById(R.id.btn_music);
		tabButton2 = (Button) findViewById(R.id.btn_image);
		tabButton5 = (Button) findViewById(R.id.btn_document);
		// Button index order: all 0, image 1, video 2, music 3, document 4, matching the order of
		// pageViews and the cases of setupPage.
		tabButton1.setOnClickListener(new PageTabClickListener(HomeActivity.this, 0));
		tabButton2.setOnClickListener(new PageTabClickListener(HomeActivity.this, 1));
		tabButton3.setOnClickListener(new PageTabClickListener(HomeActivity.this, 2));
		tabButton4.setOnClickListener(new PageTabClickListener(HomeActivity.this, 3));
		tabButton5.setOnClickListener(new PageTabClickListener(HomeActivity.this, 4));
		
		pager = (MyViewPager) findViewById(R.id.pager);
		
		// Cleared first so the list holds exactly the five buttons.
		if (tabButtons.size() > 0) tabButtons.clear();
		tabButtons.add(tabButton1);
		tabButtons.add(tabButton2);
		tabButtons.add(tabButton3);
		tabButtons.add(tabButton4);
		tabButtons.add(tabButton5);
		
		headerLayout = (LinearLayout) findViewById(R.id.linear_play_home);
		headerLayout.setOnClickListener(new MusicOpenClickListener(HomeActivity.this));
		
		context = HomeActivity.this;
		rootPath = SmbHelper.SHARE_ROOT;
		
		pageViews = new ArrayList();
		LayoutInflater inflater = getLayoutInflater();
		folderPage = inflater.inflate(R.layout.item_home_folder, null);
		folderListView = (ListView) folderPage.findViewById(R.id.list_home_all);
		// The folder page's empty view doubles as the loading view used by showLoading.
		loadingView = (View) folderPage.findViewById(R.id.no_files);
		folderSortGroup = (RadioGroup) folderPage.findViewById(R.id.oprt_group);
		folderOptionOne = (RadioButton) folderPage.findViewById(R.id.r_btn_download);
		folderOptionTwo = (RadioButton) folderPage.findViewById(R.id.r_btn_del);
		folderOptionThree = (RadioButton) folderPage.findViewById(R.id.r_btn_share);
		folderOptionFour = (RadioButton) folderPage.findViewById(R.id.r_btn_choose);

		videoPage = inflater.inflate(R.layout.item_home_video, null);
		videoListView = (ListView) videoPage.findViewById(R.id.list_home_video);
		videoEmptyView = (LinearLayout) videoPage.findViewById(R.id.load_video);
		videoSortGroup = (RadioGroup) videoPage.findViewById(R.id.radio_group_video);
		videoOptionOne = (RadioButton) videoPage.findViewById(R.id.r_btn_video_download);
		videoOptionTwo = (RadioButton) videoPage.findViewById(R.id.r_btn_video_del);
		videoOptionThree = (RadioButton) videoPage.findViewById(R.id.r_btn_video_choose);
		videoOptionFour = (RadioButton) videoPage.findViewById(R.id.r_btn_video_share);
		
		audioPage = inflater.inflate(R.layout.item_home_audio, null);
		audioListView = (ListView) audioPage.findViewById(R.id.list_home_music);
		audioEmptyView = (LinearLayout) audioPage.findViewById(R.id.load_music);
		audioSortGroup = (RadioGroup) audioPage.findViewById(R.id.radio_group_music);
		audioOptionOne = (RadioButton) audioPage.findViewById(R.id.r_btn_music_download);
		audioOptionTwo = (RadioButton) audioPage.findViewById(R.id.r_btn_music_del);
		audioOptionThree = (RadioButton) audioPage.findViewById(R.id.r_btn_music_choose);
		audioOptionFour = (RadioButton) audioPage.findViewById(R.id.r_btn_music_share);
		
		photoPage = inflater.inflate(R.layout.item_home_photo, null);
		photoGrid = (GridView) photoPage.findViewById(R.id.grid_view);
		photoEmptyView = (LinearLayout) photoPage.findViewById(R.id.progressBar_image);
		
		// The photo actions are looked up in the activity layout rather than in photoPage.
		tabGroup = (RadioGroup) findViewById(R.id.r_btn_image);
		tabRadio1 = (RadioButton) findViewById(R.id.r_btn_image_download);
		tabRadio2 = (RadioButton) findViewById(R.id.r_btn_image_del);
		tabRadio3 = (RadioButton) findViewById(R.id.r_btn_image_share);
		tabRadio4 = (RadioButton) findViewById(R.id.r_btn_image_choose);
		
		documentPage = inflater.inflate(R.layout.item_home_document, null);
		documentListView = (ListView) documentPage.findViewById(R.id.list_home_document);
		documentEmptyView = (LinearLayout) documentPage.findViewById(R.id.load_doc);
		documentSortGroup = (RadioGroup) documentPage.findViewById(R.id.radio_group_doc);
		documentOptionOne = (RadioButton) documentPage.findViewById(R.id.r_btn_doc_download);
		documentOptionTwo = (RadioButton) documentPage.findViewById(R.id.r_btn_doc_del);
		documentOptionThree = (RadioButton) documentPage.findViewById(R.id.r_btn_doc_share);
		documentOptionFour = (RadioButton) documentPage.findViewById(R.id.r_btn_doc_choose);
		
		// Page order here fixes the pager positions that PageTabClickListener and setupPage rely
		// on.
		if (pageViews.size() > 0) pageViews.clear();
		pageViews.add(folderPage);
		pageViews.add(photoPage);
		pageViews.add(videoPage);
		pageViews.add(audioPage);
		pageViews.add(documentPage);
		
		// Lists are created before the pager adapter is set, so pages never see null lists.
		videoList = new ArrayList();
		audioList = new ArrayList();
		documentList = new ArrayList();
		photoList = new ArrayList();
		musicList = new ArrayList();
		
		pager.setAdapter(new HomePagerAdapter(HomeActivity.this, (byte) 0));
		
		refreshTask = new HomeTimeoutTask(HomeActivity.this);
		refreshTimer.schedule(refreshTask, 1000L, 2000L);
		
		indicatorImage = (ImageView) findViewById(R.id.iv_bottom_line);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		// Centres a 40dp indicator inside one fifth of the width. For example, with width 480 and
		// DialogUtil.dpToPx giving 60: tabWidth is 96, the padding is (96 - 60) / 2 = 18, and the
		// offsets are 192, 288 and 384.
		int padding = (int) ((width / 5.0 - DialogUtil.dpToPx(HomeActivity.this, 40.0F)) / 2.0);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
		layoutParams.setMargins(padding, 0, 0, 0);
		indicatorImage.setLayoutParams(layoutParams);
		tabOffset1 = padding;
		// tabWidth is one fifth of the screen width, the slot of one tab.
		tabWidth = (int) (width / 5.0);
		tabOffset2 = tabWidth * 2;
		tabOffset3 = tabWidth * 3;
		tabOffset4 = tabWidth * 4;
		// Router pushes (file changes, disk mounts) reach wifiHandler through PushService.
		pushIntent = new Intent(HomeActivity.this, PushService.class);
		startService(pushIntent);
	}

	@Override
	protected void onDestroy() {
		// Stops the observer, the push service, the timer and the pool; shutdownNow interrupts
		// tasks still running.
		if (fileObserver != null) {
			fileObserver.stopWatching();
		}
		// A new intent naming the same service class is enough to stop the service started in
		// onCreate.
		pushIntent = new Intent(HomeActivity.this, PushService.class);
		stopService(pushIntent);
		refreshTimer.cancel();
		executor.shutdownNow();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press shows the folder list again.
		if (folderListView != null) {
			folderListView.setVisibility(View.VISIBLE);
		}
		// Only the first back event is handled, so holding the key does not climb several folders.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!networkReady) {
				new ExitConfirmDialog(HomeActivity.this).show();
			} else if (smbHelper.isOnDeviceWifi()) {
				if (SmbHelper.SHARE_ROOT.equals(rootPath)) {
					new ExitConfirmDialog(HomeActivity.this).show();
				} else if (atRootDirectory) {
					Toast.makeText(HomeActivity.this, R.string.toast_on_top_of_directory, Toast.LENGTH_SHORT).show();
				} else {
					rootPath = SmbHelper.getParentPath(rootPath);
					browsePath(rootPath);
				}
			} else {
				new ExitConfirmDialog(HomeActivity.this).show();
			}
			// Back is always consumed here, so leaving the activity goes through
			// ExitConfirmDialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Puts one file at the front of the list for its type, so new files show first. Types are
	 * tried in order: video, audio, image, doc, pdf, ppt, xls, and the first extension match wins.
	 * A path already in that list, compared case-insensitively, returns with no change. Unmatched
	 * names are ignored, and any exception is printed and swallowed.
	 */
	public final void addFile(jcifs.smb.SmbFile file) {
		try {
			// title and size
			String owner = file.getName();
			currentItem = new Ticket();
			currentItem.setOwner(owner);
			currentItem.setTitle(file.getPath());
			currentItem.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
			// music entry
			musicEntry = new Track();
			musicEntry.setGenre(owner);					// name
			musicEntry.setUri(file.getPath());	// url
			
			if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.video_extensions))) {
				// video list
				for (int i=0; i<videoList.size(); i++) {
					if (((Ticket) videoList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				// A .m3u8 playlist is shown under the name of its parent folder.
				if (owner.endsWith(".m3u8")) {
					currentItem.setOwner(new jcifs.smb.SmbFile(file.getParent()).getName());
				} else {
					currentItem.setOwner(new jcifs.smb.SmbFile(file.getPath()).getName());
				}
				currentItem.setPriority(R.drawable.video_icon);
				videoList.add(0, currentItem);
				if (videoAdapter != null) {
					videoAdapter.notifyDataSetChanged();
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.audio_extensions))) {
				// audio list
				for (int i=0; i<audioList.size(); i++) {
					if (((Ticket) audioList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.music_icon);
				audioList.add(0, currentItem);
				// Prepended in step with audioList so indexes match; the duplicate check above
				// looks only at audioList.
				musicList.add(0, musicEntry);
				if (audioAdapter != null) {
					audioAdapter.notifyDataSetChanged();
				}
				// Sends the whole updated playlist to the music service when its handler exists.
				if (MusicService.serviceHandler != null) {
					Message msg = MusicService.serviceHandler.obtainMessage();
					msg.obj = musicList;
					MusicService.serviceHandler.sendMessage(msg);
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.image_extensions))) {
				// photo list
				for (int i=0; i<photoList.size(); i++) {
					if (((Ticket) photoList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.ic_image);
				photoList.add(0, currentItem);
				if (photoAdapter != null) {
					photoAdapter.notifyDataSetChanged();
					// thumbnailsPending is set only when the grid adapter already exists.
					thumbnailsPending = true;
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.doc_extensions))) {
				// document list
				for (int i=0; i<documentList.size(); i++) {
					if (((Ticket) documentList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.doc_icon); 
				documentList.add(0, currentItem);
				if (documentAdapter != null) {
					documentAdapter.notifyDataSetChanged();
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.pdf_extensions))) {
				// pdf list
				for (int i=0; i<documentList.size(); i++) {
					if (((Ticket) documentList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.pdf_icon);
				documentList.add(0, currentItem);
				if (documentAdapter != null) {
					documentAdapter.notifyDataSetChanged();
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.ppt_extensions))) {
				// ppt list
				for (int i=0; i<documentList.size(); i++) {
					if (((Ticket) documentList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.ppt_icon);
				documentList.add(0, currentItem);
				if (documentAdapter != null) {
					documentAdapter.notifyDataSetChanged();
				}
			} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.xls_extensions))) {
				// xls list
				for (int i=0; i<documentList.size(); i++) {
					if (((Ticket) documentList.get(i)).getTitle().equalsIgnoreCase(file.getPath())) {
						return;
					}
				}
				currentItem.setPriority(R.drawable.xls_icon);
				documentList.add(0, currentItem);
				if (documentAdapter != null) {
					documentAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新图集
	 */
	public final void refreshPhotoAdapter() {
		if (photoAdapter != null) {
			photoAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Both request queues are emptied first, so only the current window loads. Views are found by
	 * their tag, the Ticket's path, and views not on screen return null and are skipped. For
	 * example, first 6 and count 9 load positions 6 to 14. A position past photoList's end throws,
	 * and the exception is caught, which ends the loop.
	 */
	private void loadThumbnails(int visibleIndex, int visibleCount) {
		try {
			thumbnailLoader.pendingRequests.clear();
			thumbnailLoader.retryRequests.clear();
			String url = null;
			for (int i = visibleIndex; i < visibleIndex + visibleCount; i++) {
				ImageView imageView = (ImageView) photoGrid.findViewWithTag(((Ticket) photoList.get(i)).getTitle());
				url = SmbHelper.toHttpUrl(((Ticket) photoList.get(i)).getTitle());
				if (imageView != null) {
					thumbnailLoader.loadInto(url, HomeActivity.this, imageView, i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks the share recursively and appends matches in listing order. A null listing adds
	 * nothing. Names from getName() that start with "." are skipped, and isWithinDepth bounds the
	 * recursion. When throttled is set, each entry waits 50 ms.
	 */
	void scanDirectory(String listItem) {
		jcifs.smb.SmbFile[] files = SmbHelper.listVisibleFiles(listItem);
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				String owner;
				String currentPath = files[i].getPath();
				try {
					// Kept inside the try, so an interrupt during the sleep is printed and the
					// scan moves on to the next entry.
					if (throttled) { Thread.sleep(50); }
					if (!files[i].getName().startsWith(".") && SmbHelper.isWithinDepth(currentPath)) {
						// Entries where isDirectory() is true are recursed into. All others are classified
						// by extension below, and unmatched types are dropped.
						if (files[i].isDirectory()) {
							// recurse into the sub directory
							scanDirectory(currentPath);
						} else if (!files[i].isDirectory()) {
							jcifs.smb.SmbFile file = files[i];
							try {
								// title and size
								owner = file.getName();
								Ticket currentItem = new Ticket();
								currentItem.setOwner(owner);
								currentItem.setTitle(file.getPath());
								// The size text is built before classification, even for files
								// that end up unmatched.
								currentItem.setStatus(SmbHelper.formatSize(String.valueOf(file.length())));
								if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.video_extensions))) {
									// video list
									currentItem.setPriority(R.drawable.video_icon);
									// Only .m3u8 entries take the parent folder's name; other
									// videos keep their file name.
									if (owner.endsWith(".m3u8")) {
										currentItem.setOwner(new jcifs.smb.SmbFile(file.getParent()).getName());
									}
									// addScanned does no duplicate check, unlike addFile, so a
									// rescan appends entries again.
									addScanned(videoList, currentItem);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.audio_extensions))) {
									// audio list
									currentItem.setPriority(R.drawable.music_icon);
									addScanned(audioList, currentItem);
									// music entry
									Track musicEntry = new Track();
									musicEntry.setUri(file.getPath());			// url
									musicEntry.setGenre(owner);				// name
									// Appended in step with audioList so positions in the two
									// lists match.
									addScanned(musicList, musicEntry);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.image_extensions))) {
									// photo list
									currentItem.setPriority(R.drawable.ic_image);
									addScanned(photoList, currentItem);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.doc_extensions))) {
									// document list
									currentItem.setPriority(R.drawable.doc_icon);
									addScanned(documentList, currentItem);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.pdf_extensions))) {
									// document list
									currentItem.setPriority(R.drawable.pdf_icon);
									addScanned(documentList, currentItem);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.ppt_extensions))) {
									// document list
									currentItem.setPriority(R.drawable.ppt_icon);
									addScanned(documentList, currentItem);
								} else if (FileInfoLoader.endsWithAny(owner, getResources().getStringArray(R.array.xls_extensions))) {
									// document list
									currentItem.setPriority(R.drawable.xls_icon);
									addScanned(documentList, currentItem);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (files[i].getName().endsWith(".m3u8")) {
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// A scanned entry joins its list on the UI thread, where the pages' adapters read the lists,
	// and the page showing that list is told at once.
	private void addScanned(final List list, final Object item) {
		runOnUiThread(new Runnable() {
			public void run() {
				list.add(item);
				// The adapter is chosen by list identity; musicList maps to null, so it is updated
				// without notifying a page.
				BaseAdapter adapter = list == videoList ? videoAdapter : list == audioList ? audioAdapter
						: list == documentList ? documentAdapter : list == photoList ? photoAdapter : null;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Photos and folder entries count as selected through Ticket.isResolved and show no toast when
	 * none is selected. The other three pages read their adapter's checked map through
	 * hasSelection, which does toast, so those pages must have been set up first. With a
	 * selection, canEdit decides between the delete confirmation and the scan_msg toast. Unknown
	 * ids do nothing.
	 */
	public final void confirmSelectedAction(final int checkedId) {
		boolean hasSelection = false;
		switch (checkedId) {
		case R.id.r_btn_image_del:
			for (int i = 0; i < photoList.size(); i++) {
				if (((Ticket) photoList.get(i)).isResolved()) {
					hasSelection = true;
					break;
				}
			}
			break;
		case R.id.r_btn_del:
			for (int i = 0; i < folderItems.size(); i++) {
				if (((Ticket) folderItems.get(i)).isResolved()) {
					hasSelection = true;
					break;
				}
			}
			break;
		case R.id.r_btn_doc_del:
			hasSelection = hasSelection(documentAdapter.getCheckedStates(), hasSelection);
			break;
		case R.id.r_btn_music_del:
			hasSelection = hasSelection(audioAdapter.getCheckedStates(), hasSelection);
			break;
		case R.id.r_btn_video_del:
			hasSelection = hasSelection(videoAdapter.getCheckedStates(), hasSelection);
			break;
		default:
			break;
		}
		if (hasSelection) {
			if(canEdit) {
				// dialogChoice is reset before the dialog opens.
				dialogChoice = 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.prompt).setMessage(R.string.prompt_delete).setPositiveButton(R.string.dialog_ok, new BatchActionListener(HomeActivity.this, checkedId))
						.setNegativeButton(R.string.dialog_cancel, new DismissListener(HomeActivity.this));
				builder.create().show();
			} else {
			    Toast.makeText(HomeActivity.this, R.string.scan_msg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * The loading dialog shows only if it is not already showing, auto-refresh is off and
	 * MainActivity's file or explore radio is checked. Each call starts its own loader thread, and
	 * earlier loads are not stopped here.
	 */
	public final void browsePath(final String path) {
		if (!loadingDialog.isShowing()) {
			if (!MainActivity.autoRefresh) {
				if (MainActivity.fileRadio.isChecked() || MainActivity.exploreRadio.isChecked()) {
					loadingDialog.show();
				}
			}
		}
		FileListLoader loader = new FileListLoader(HomeActivity.this, path);
	    Thread thread = new Thread(loader);
	    thread.start();
	}

	/**
	 * Index follows pageViews order. The folder, video, audio and document adapters are built once
	 * and then only notified, but the photo adapter is rebuilt on every call. Item listeners are
	 * set again on every call.
	 */
	public final void setupPage(int index) {
		switch (index) {
		case 0:
			if (folderAdapter == null) {
				folderAdapter = new HomeListAdapter(HomeActivity.this, folderItems);
				folderListView.setAdapter(folderAdapter);
			} else {
				folderAdapter.notifyDataSetInvalidated();
			}
			folderListView.setOnItemClickListener(new HomeFileClickListener(HomeActivity.this));
	    	folderListView.setOnCreateContextMenuListener(new HomeContextMenuListener(HomeActivity.this));
			break;
		case 1:
			photoAdapter = new GalleryGridAdapter(HomeActivity.this, photoList, thumbnailLoader);
			photoGrid.setAdapter(photoAdapter);
			refreshPhotoAdapter();
			break;
		case 2:
			if (videoAdapter == null) {
				videoAdapter = new HomeCheckableAdapter(context, videoList);
				videoListView.setAdapter(videoAdapter);
			} else {
				videoAdapter.notifyDataSetChanged();
			}
			// With editing off, the video list is disabled and ignores taps.
			if (canEdit) videoListView.setEnabled(true);
			else videoListView.setEnabled(false);
			videoListView.setOnItemClickListener(new HomeListClickListener(HomeActivity.this));
			videoListView.setOnItemLongClickListener(new HomeListLongClickListener(HomeActivity.this));
			break;
		case 3:
			if (audioAdapter == null) {
				audioAdapter = new CheckableListAdapter(context, audioList);
				audioListView.setAdapter(audioAdapter);
			} else {
				audioAdapter.notifyDataSetChanged();
			}
			audioListView.setOnItemClickListener(new HomeLocalClickListener(HomeActivity.this));
			audioListView.setOnItemLongClickListener(new HomeDownloadListLongClickListener(HomeActivity.this));
			break;
		case 4:
			if (documentAdapter == null) {
				documentAdapter = new HomeSelectableAdapter(context, documentList);
				documentListView.setAdapter(documentAdapter);
			} else {
				documentAdapter.notifyDataSetChanged();
			}
			documentListView.setOnItemClickListener(new HomeDownloadClickListener(HomeActivity.this));
			documentListView.setOnItemLongClickListener(new HomeLocalListLongClickListener(HomeActivity.this));
			break;
		default:
			break;
		}
	}

    /**
     * Download job built by the context menu's download action.
     */
    Job pendingTransfer = null;
    
    int dialogChoice = 0;
    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int index = info.position;
		switch (item.getItemId()) {
		// Menu ids: 4 delete, 5 rename, 1 share, 2 download, 3 info. Delete, share and download
		// refuse entries whose isDirectory() is true. If that check throws, the action goes ahead anyway.
		case 4: {
			if (canEdit) {
				try {
					if (new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle()).isDirectory()) {
						Toast.makeText(HomeActivity.this, R.string.delete_folder, Toast.LENGTH_SHORT).show();
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.prompt_delete));
				builder.setTitle(R.string.prompt);
				builder.setPositiveButton(R.string.dialog_ok, new DeleteItemClickListener(HomeActivity.this, index));
				builder.setNegativeButton(R.string.dialog_cancel, new DismissDialogListener(HomeActivity.this));
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			} else {
				Toast.makeText(HomeActivity.this, R.string.scan_msg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 5: {
			if (canEdit) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = (View) inflater.inflate(R.layout.rename_prompt, null);
				final EditText textView = (EditText) layout.findViewById(R.id.newFileName);
				textView.setText(((Ticket) folderItems.get(index)).getOwner());

				new AlertDialog.Builder(HomeActivity.this).setView(layout).setTitle(R.string.rename)
						.setPositiveButton(R.string.dialog_ok, new RenameItemClickListener(HomeActivity.this, textView, index))
						.setNegativeButton(R.string.dialog_cancel, new CloseDialogListener(HomeActivity.this)).show();

			} else {
				Toast.makeText(HomeActivity.this, R.string.scan_msg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 1: {
			try {
				if (new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle()).isDirectory()) {
					Toast.makeText(HomeActivity.this, R.string.toast_share_not_allowed, Toast.LENGTH_SHORT).show();
					break;
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			ShareHelper.shareFile(HomeActivity.this, SmbHelper.toHttpUrl(((Ticket) folderItems.get(index)).getTitle()));
			break;
		}
		case 2: {
			try {
				if (new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle()).isDirectory()) {
					Toast.makeText(HomeActivity.this, R.string.download_errer, Toast.LENGTH_SHORT).show();
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If the length lookup fails, the size stays 0 and the free-space check passes.
			long fileSize = 0L;
			try {
				fileSize = new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle()).length();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(fileSize > DialogUtil.getFreeSpace(StoragePaths.rootPath)) {
				Toast.makeText(HomeActivity.this, getString(R.string.fileTooLarge), Toast.LENGTH_SHORT).show();
				break;
			}
			pendingTransfer = new Job();
			String downloadDir = StoragePaths.documentsDir;
			// Doc, pdf and ppt entries keep documentsDir. Image, music and any other type, an xls
			// entry for example, pick cameraDir, musicsDir or moviesDir.
			if (((Ticket) folderItems.get(index)).getPriority() == R.drawable.doc_icon || ((Ticket) folderItems.get(index)).getPriority() == R.drawable.pdf_icon
					|| ((Ticket) folderItems.get(index)).getPriority() == R.drawable.ppt_icon) {
			} else if (((Ticket) folderItems.get(index)).getPriority() == R.drawable.ic_image) {
				pendingTransfer.setRetryCount(R.drawable.ic_image);
				downloadDir = StoragePaths.cameraDir;
			} else if (((Ticket) folderItems.get(index)).getPriority() == R.drawable.music_icon) {
				pendingTransfer.setRetryCount(R.drawable.music_icon);
				downloadDir = StoragePaths.musicsDir;
			} else {
				pendingTransfer.setRetryCount(R.drawable.video_icon);
				downloadDir = StoragePaths.moviesDir;
			}
			// The target is the chosen folder plus the entry's name, used to test for an earlier
			// copy.
			File download = new File(downloadDir + File.separator + ((Ticket) folderItems.get(index)).getOwner());
			// When a local copy exists the user is asked first, and AddTaskClickListener receives
			// the index to continue; otherwise the job is filled and queued at once.
			if (download.exists()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
				builder.setTitle(R.string.smb_file_down);
				builder.setMessage(R.string.smb_file_img_exists_down);
				builder.setPositiveButton(R.string.confirm, new AddTaskClickListener(HomeActivity.this, index));
				builder.setNegativeButton(R.string.cancel, new CancelDialogListener3(HomeActivity.this));
				builder.create();
				builder.show();
			} else {
				int iconResource = FileTypeMatcher.getInstance(HomeActivity.this).getIconResource(((Ticket) folderItems.get(index)).getOwner());
				// Replaces the type code set above with the icon matched by file name.
				pendingTransfer.setRetryCount(iconResource);
				pendingTransfer.setName(((Ticket) folderItems.get(index)).getOwner());
			    pendingTransfer.setUrl(((Ticket) folderItems.get(index)).getTitle());
				try {
					pendingTransfer.setStartedAt((int)new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle()).length());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The job is queued in TaskActivity.finishedTasks.
				TaskActivity.finishedTasks.add(pendingTransfer);
				Toast.makeText(HomeActivity.this, R.string.downloading, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case 3: {
			jcifs.smb.SmbFile file = null;
			RemoteFileInfoDialogBuilder builder;
			try {
				file = new jcifs.smb.SmbFile(((Ticket) folderItems.get(index)).getTitle());
				builder = new RemoteFileInfoDialogBuilder(HomeActivity.this, file);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				builder = null;
			}
			RemoteFileInfoDialog alertDialog = builder.setDefaultTitle().setCancelListener(new ReleaseDialogListener(HomeActivity.this)).setConfirmListener(new HideDialogListener(HomeActivity.this))
					.build();
			alertDialog.show();

			break;
		}
		default:
			break;
		}
		// Every case falls through to the superclass result.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onResume() {
		// The SSID is read only when wifi is enabled or enabling; otherwise it stays the empty
		// string, and a null SSID also becomes empty.
		String connectionType = new String();
		if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED || wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
			connectionType = wifiManager.getConnectionInfo().getSSID();
			if (connectionType == null) {
				connectionType = "";
			}
		}
		// Only a change is reported. For example, the first resume on any network differs from
		// "null" and sends 99; a second resume on the same network sends nothing; turning wifi off
		// gives "" and sends 99 again.
		if (connectionType != null && !currentSsid.equals(connectionType)) {
			currentSsid = connectionType;
			Message msg = new Message();
			msg.what = wifiChangeWhat;
			wifiHandler.sendMessage(msg);
		}
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The window is recorded on every call; the load here happens once, when thumbnailsPending
		// is set and the grid has items.
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		if (thumbnailsPending && visibleItemCount > 0) { 
			loadThumbnails(firstVisibleItem, visibleItemCount);
			thumbnailsPending = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Thumbnails load whenever scrolling stops, using the window saved by onScroll.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadThumbnails(firstVisible, visibleCount);
			lastGridPosition = photoGrid.getFirstVisiblePosition();
		}
	}

	@Override
	protected void onStart() {
		// Clears the pause flag and wakes the loader thread waiting on its own monitor; notify
		// must hold that monitor, hence the synchronized block.
		AsyncImageLoader.loadingPaused = false;
		if (thumbnailLoader != null) {
			synchronized (thumbnailLoader.loaderThread) {
				thumbnailLoader.loaderThread.notify(); // continue
			}
		}
		super.onStart();
	}
}
