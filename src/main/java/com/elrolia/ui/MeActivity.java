/*
 * Drives an account-style menu screen. onCreate binds every menu row to one click handler, and
 * onResume refreshes the alias, IP, head image and dot icons from shared preferences and the
 * static menuVisibility map. onStart registers a connectivity receiver that onDestroy removes. The
 * connect row and the badge depend on RouterCommandManager's WAN mode: mode 1 starts
 * FetchStatusThread, while mode 2 with a non-empty currentRoute and a ready WAN runs
 * CheckConnectionRunnable on a worker thread. Several fields are static so that runnables, the
 * handler and other activities can read or change them without a reference to this instance.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.storage.R;
import com.elrolia.assist.MyApplication;
import com.elrolia.assist.RoundImageView;
import com.elrolia.dialog.DownloadProgressDialog;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.model.Device;
import com.elrolia.net.UserInfoUtil;
import com.elrolia.ui.browser.BookmarkManagerActivity;
import com.elrolia.ui.browser.NetDownloadManagerActivity;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.SmbHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MeActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared across instances and other classes, and only whether a key maps to non-null matters.
	 * onResume shows a dot for each of the keys "seting", "transfer" and "netDownload" that is
	 * present. Opening the transfer or download screen removes its key, so that dot is gone on the
	 * next resume.
	 */
	public static Map menuVisibility = new HashMap();
	public static boolean menuShown = false;
	private LinearLayout settingLayout = null;;
	public static String lastRoute = "";
	public static Device player = null;
	private LinearLayout bookmarkLayout;
	private LinearLayout transferLayout;
	private LinearLayout netDownloadLayout;
	private LinearLayout connectLayout;
	private LinearLayout myInfoLayout;
	Intent intent = null;
	private File headImageFile = null;
	public static Handler uiHandler = null;
	private RoundImageView headImageView = null;
	SharedPreferences remoteRouterPrefs;
	private SharedPreferences weiyouPrefs = null;
	private TextView aliasText, badgeText;
	private ImageView settingIcon, transferIcon, netDownloadIcon;
	ImageView photoIcon;
	private TextView ipText = null;
	String currentIp = "";
	String currentAlias = "";
	/**
	 * Static and read by the badge and connect logic, which act only when it is non-null and
	 * non-empty; resetState sets it back to empty.
	 */
	public static String currentRoute = "";
	RouterCommandManager util;
	DownloadProgressDialog settingsHelper;
	public static int currentVolume = -10;
	SmbHelper netHelper;
	Timer refreshTimer = null;
	/**
	 * Posted to uiHandler when the badge is tapped, so it runs later on the main thread, where
	 * uiHandler was created in onCreate.
	 */
	private Runnable refreshTask = new ConnectCheckRunnable(this);

	/**
	 * Starts the given activity with FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the top
	 * of the task receives the intent instead of a new one being created. The intent is kept in
	 * the shared intent field.
	 */
	final void openActivityClearTop(Class activity) {
		intent = new Intent(this, activity);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	// Compares the player's version with the latest one, as CheckConnectionRunnable numbers them.
	static boolean hasNewVersion() {
		// Both versions must be non-empty; otherwise the result is false. player must be non-null.
		// Example: "2.0.1" gives 201 and "2.1.0" gives 210, so 201 < 210 returns true.
		if (player.getSerial() != null && !player.getSerial().equals("")
				&& player.getFirmware() != null
				&& !player.getFirmware().equals("")) {
			int current = CheckConnectionRunnable.versionNumber(player.getSerial());
			int latest = CheckConnectionRunnable.versionNumber(player.getFirmware());
			if (current < latest) {
				return true;
			}
		}
		return false;
	}

	public final String getMacAddress2()
	{
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	/**
	 * Runs CheckConnectionRunnable off the main thread. Each call creates a new thread, so
	 * repeated calls can run several checks at once.
	 */
	public final void startWorkerThread() {
		Thread t = new Thread(new CheckConnectionRunnable(this));
		t.start();
	}

	/**
	 * Leaves WAN mode on the shared RouterCommandManager, then clears the static route and
	 * switches to mode 1. In that state updateBadgeVisibility hides the badge and a connect tap
	 * starts FetchStatusThread.
	 */
	public final void resetState() {
		util.quitWan();
		currentRoute = "";
		util.setWanMode(1);
	}
	/**
	 * Hides the badge in WAN mode 1. In any other mode it shows the badge only when a route is set
	 * and isWanReady() returns 0; otherwise it leaves the current visibility unchanged.
	 */
	public final void updateBadgeVisibility() {
		if (util.getWanMode() == 1) {
			badgeText.setVisibility(View.GONE);
		} else {
			int status = RouterCommandManager.getInstance().isWanReady();
			if (currentRoute != null && currentRoute.length() > 0
					&& status == 0) {
				badgeText.setVisibility(View.VISIBLE);
			}
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myinfoLayout:
			openActivityClearTop(MyInfoActivity.class);
			break;
		case R.id.settingLayout:
			openActivityClearTop(SetingActivity.class);
			break;
		case R.id.bookmarkLayout:
			intent = new Intent(MeActivity.this, BookmarkManagerActivity.class);
			intent.putExtra("bookmarkCollect", 103);
			startActivity(intent);
			break;
		case R.id.transferLayout:
			menuVisibility.remove("transfer");
			openActivityClearTop(TaskActivity.class);
			break;
		case R.id.netDownloadLayout:
			menuVisibility.remove("netDownload");
			openActivityClearTop(NetDownloadManagerActivity.class);
			break;
		case R.id.connectLayout:
			// With no active network, or one that reports itself unavailable, the user is sent to
			// the hint screen instead of contacting the router.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkIsAvailable = cm.getActiveNetworkInfo();
			boolean isNetworkConnected = (networkIsAvailable != null && networkIsAvailable
					.isAvailable());
			if (!isNetworkConnected) {
				openActivityClearTop(NoConnectHintActivity.class);
			} else {
				// Mode 1 fetches status on a new FetchStatusThread. Mode 2 starts the connection
				// check only when a route is set and isWanReady() is 0. Any other mode does
				// nothing.
				int mode = RouterCommandManager.getInstance().getWanMode();
				if (mode == 1) {
					new FetchStatusThread(this).start();
				} else if (mode == 2) {
					int status = RouterCommandManager.getInstance().isWanReady();
					if (currentRoute != null && currentRoute.length() > 0
							&& status == 0) {
						startWorkerThread();
					}
				}
			}
			break;
		case R.id.txt_badge:
			MeActivity.uiHandler.post(refreshTask);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MyApplication)getApplication()).addActivity(this);
		setContentView(R.layout.activity_me);
		util = RouterCommandManager.getInstance();
		remoteRouterPrefs = getSharedPreferences("remoteRouter_pref", 0);
		headImageView = (RoundImageView) findViewById(R.id.headImage);
		weiyouPrefs = getSharedPreferences("weiyou_info", 0);
		aliasText = (TextView) findViewById(R.id.aliasText);
		ipText = (TextView) findViewById(R.id.ipText);
		myInfoLayout = (LinearLayout) findViewById(R.id.myinfoLayout);
		myInfoLayout.setOnClickListener(this);
		bookmarkLayout = (LinearLayout) findViewById(R.id.bookmarkLayout);
		bookmarkLayout.setOnClickListener(this);
		transferLayout = (LinearLayout) findViewById(R.id.transferLayout);
		transferLayout.setOnClickListener(this);
		netDownloadLayout = (LinearLayout) findViewById(R.id.netDownloadLayout);
		netDownloadLayout.setOnClickListener(this);
		connectLayout = (LinearLayout) findViewById(R.id.connectLayout);
		connectLayout.setOnClickListener(this);
		settingLayout = (LinearLayout) findViewById(R.id.settingLayout);
		settingLayout.setOnClickListener(this);
		settingIcon = (ImageView) findViewById(R.id.imgSetting);
		transferIcon = (ImageView) findViewById(R.id.img_transfer);
		photoIcon = (ImageView) findViewById(R.id.img_photo);
		netDownloadIcon = (ImageView) findViewById(R.id.img_netdownload);
		badgeText = (TextView) findViewById(R.id.txt_badge);
		badgeText.setOnClickListener(this);
		// Runs before uiHandler is assigned, so it depends only on RouterCommandManager and the
		// static route.
		updateBadgeVisibility();
		// Kept in a static field so code outside this instance, such as refreshTask, can post to
		// it; each new instance replaces the previous handler.
		uiHandler = new MeHandler(this);
		netHelper = new SmbHelper(this);	
	
	}
	/**
	 * Registered once in onStart and unregistered in onDestroy.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
			this);
	/**
	 * Guards registration because onStart runs on every return to the foreground, while the
	 * receiver is unregistered only once, in onDestroy.
	 */
	private boolean receiverRegistered = false;

	public void onDestroy() {
		super.onDestroy();
		// Matches the single registration in onStart; refreshTimer is cancelled only if something
		// has created it.
		unregisterReceiver(connectivityReceiver);
		if (refreshTimer != null)
			refreshTimer.cancel();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the exit dialog and is consumed. Repeats from
		// a held key, and all other keys, get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			(new ExitConfirmDialog(this)).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	Runnable updateTask = new UpdateCheckRunnable(this);

	protected void onResume() {
		// The alias falls back to the device model name when none has been saved. MyInfoActivity
		// writes the same preference file, so its changes appear here on resume.
		String alias = weiyouPrefs.getString("weiyou_alias", Build.MODEL);
		aliasText.setText(alias);
		ipText.setText("IP: " + UserInfoUtil.getIpAddress(this));
		headImageFile = new File(StoragePaths.cameraDir,
				"myWeiYouHeadImage.jpg");
		// Type 1 means a custom photo in the camera directory, and type 0 an index into
		// MainActivity.headImageIds. A missing index defaults to the drawable id, and any value of
		// 20 or more shows the default head. With type 1 but no file, the view keeps its current
		// image.
		int headType = weiyouPrefs.getInt("weiyou_type", 0);
		if (headImageFile.exists() && headType == 1) {
			headImageView.setImageBitmap(BitmapFactory.decodeFile(headImageFile
					.getPath()));
		} else {
			if (headType == 0) {
				int headValue = weiyouPrefs.getInt("weiyou_value",
						R.drawable.default_icon_head);
				if (headValue < 20) {
					headImageView.setImageResource(((Integer) MainActivity.headImageIds
							.get(headValue)));
				} else {
					headImageView
							.setImageResource(R.drawable.default_icon_head);
				}
			}
		}
		// An empty map hides all three dots; otherwise each dot follows the presence of its own
		// key.
		if (menuVisibility.size() > 0) {
			if (menuVisibility.get("seting") != null) {
				settingIcon.setVisibility(View.VISIBLE);
			} else {
				settingIcon.setVisibility(View.GONE);
			}
			if (menuVisibility.get("transfer") != null) {
				transferIcon.setVisibility(View.VISIBLE);
			} else {
				transferIcon.setVisibility(View.GONE);
			}
			if (menuVisibility.get("netDownload") != null) {
				netDownloadIcon.setVisibility(View.VISIBLE);
			} else {
				netDownloadIcon.setVisibility(View.GONE);
			}
		}else{
			settingIcon.setVisibility(View.GONE);
			transferIcon.setVisibility(View.GONE);
			netDownloadIcon.setVisibility(View.GONE);
		}
		
		super.onResume();
	}

	public void onStart() {
		// Listens both for system connectivity changes and for the app's remote router link
		// broadcast.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.elrolia.ui.remoterouter.link");
		if (!receiverRegistered) {
			registerReceiver(connectivityReceiver, filter);
			receiverRegistered = true;
		}
		super.onStart();
	}

}
