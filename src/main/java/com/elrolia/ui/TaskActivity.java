/*
 * Shows transfer tasks on three swipeable pages. The first two lists are backed by the shared
 * static runningTasks and finishedTasks, and the third is built from the item lists held in
 * MainActivity's four static maps. onCreate inflates the pages and wires the tab buttons,
 * listeners and adapters. onResume re-selects the tab stored in currentTab, rebuilds the third
 * list through collectTasks and starts a one-second refresh timer, which onPause cancels. openTask
 * and openFile pick a viewer intent by file extension. deleteSelectedTasks prunes checked items
 * from the maps while MainActivity.scanEnabled is held true, so collectTasks skips rebuilding
 * during that time.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.elrolia.adapter.DownloadAdapter;
import com.elrolia.assist.MyApplication;
import com.elrolia.model.Job;
import com.elrolia.net.MessageSender;
import com.elrolia.net.TransferAdapter;
import com.elrolia.net.TransferItem;
import com.elrolia.storage.R;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.IntentUtil;
import com.elrolia.util.SmbHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskActivity extends Activity implements View.OnClickListener {

	/**
	 * Static and wrapped in a synchronized list so other threads can add to it; runningAdapter
	 * wraps this same list object rather than a copy made here.
	 */
	public static List<Job> runningTasks = Collections
			.synchronizedList(new ArrayList<Job>());
	public static List<Job> finishedTasks = Collections
			.synchronizedList(new ArrayList<Job>());
	/**
	 * Static, so the chosen tab outlives this activity instance; onResume reads it to decide which
	 * tab button to click.
	 */
	public static int currentTab = 0;
	/**
	 * Rebuilt in place by collectTasks and handed to a new TransferAdapter on each onResume, so
	 * the third page shows the items gathered at the last resume.
	 */
	List taskItems;
	FileInfoLoader fileTypeChecker;
	LinearLayout topBar;
	LinearLayout menuLayout;
	LinearLayout sortLayout;
	ImageView logoImage;
	ViewPager viewPager;
	ArrayList<View> pageViews;
	/**
	 * Only the most recent FileDeleteObserver is kept; each download branch in openTask overwrites
	 * this reference with a new observer.
	 */
	FileObserver fileWatcher;
	SharedPreferences localPrefs;
	SharedPreferences audioPrefs;
	Timer refreshTimer;
	private TimerTask refreshTask;
	Button firstTabButton;
	Button secondTabButton;
	Button thirdTabButton;
	int selectedTab = 0;
	TransferAdapter taskAdapter;
	DownloadAdapter runningAdapter;
	DownloadAdapter finishedAdapter;
	Handler handler;
	ImageView tabIndicator;
	/**
	 * Set in onCreate to the indicator's starting left margin; tabWidth and tabWidthDouble are one
	 * and two thirds of the screen width, for example 360 and 720 on a 1080 px screen.
	 */
	int indicatorMargin = 0;
	int tabWidth;
	int tabWidthDouble;

	boolean isLoaded = false;
	private View runningPage;
	private View finishedPage;
	private View thirdPage;
	ListView runningList;
	ListView finishedList;
	ListView thirdList;

	SmbHelper fileUtil;
	
	/**
	 * The handler is created in the constructor, so it exists before onCreate runs; TaskHandler
	 * receives this activity.
	 */
	public TaskActivity() {
		this.handler = new TaskHandler(this);
	}

	/**
	 * The first run comes after 1 s and then repeats every 1 s. onPause cancels the task and its
	 * Timer, and each onResume schedules a new one on a new Timer.
	 */
	final void startTimer(){
		// A new Timer is needed on every call because a java.util.Timer that has been cancelled
		// throws IllegalStateException if asked to schedule again.
		refreshTimer = new Timer();
		refreshTask = new TaskRefreshTask(this);
		refreshTimer.schedule(refreshTask, 1000, 1000);
	}

	// mode 0 opens the file through the share, mode 1 opens the local file
	final void openTask(Job task, int mode, String dir) {
		String name = task.getName();
		// Only tasks whose status string is exactly "finished" are opened; for any other status
		// both modes do nothing.
		if (task.getStatus().equals("finished")) {
			if (mode == 0) {
				// The share path is dir and name joined by a slash, for example dir "x" and name
				// "a.mp4" give "x/a.mp4".
				String remotePath = dir + "/" + name;
				// The HTTP form of the path is used by the branches that hand a stream to another
				// app without downloading first.
				String streamPath = fileUtil.toHttpUrl(remotePath);
				try {
					// Extension checks run in order and the first match wins, so a name that fits
					// two arrays takes the earlier branch.
					if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.image_extensions))) {
						startActivity(IntentUtil.getAudioFileIntent(streamPath));
					}//
					else if (fileTypeChecker.endsWithAny(name, new String[] { ".apk" })) {
						// The file is copied locally first, then an observer is started on the
						// local path with the remote SmbFile, and only then is the viewer launched
						// on the local copy.
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getApkFileIntent(localFile.getPath()));
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.audio_extensions))) {
						// Both preference files are cleared and rewritten; commit writes
						// synchronously, so the values are stored before MusicActivity is started.
						localPrefs = this.getSharedPreferences("home",
								Context.MODE_PRIVATE);
						audioPrefs = this.getSharedPreferences("home_audio",
								Context.MODE_PRIVATE);
						Intent homeIntent = new Intent(this, MusicActivity.class);
						Editor audioEditor = audioPrefs.edit();
						audioEditor.clear();
						audioEditor.putString("path", streamPath);
						audioEditor.putInt("position", 0);
						audioEditor.putString("title", name);
						audioEditor.commit();
						homeIntent.putExtra("type", "Home_catalogue");
						Editor editor = localPrefs.edit();
						editor.clear();
						editor.putString("type", "Home_catalogue");
						editor.commit();
						startActivity(homeIntent);
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.video_extensions))) {
						// A pause broadcast goes out before the video intent starts.
						sendBroadcast(IntentUtil.getPauseMusicIntent());
						startActivity(IntentUtil.getVideoFileIntent(streamPath));
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.text_extensions))) {
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getXmlFileIntent("file://" + localFile.getPath()));
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.doc_extensions))) {
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getArchiveFileIntent("file://" + localFile.getPath()));
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.pdf_extensions))) {
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getPptFileIntent("file://" + localFile.getPath()));
					}//
					else if (fileTypeChecker.endsWithAny(name,
							getResources().getStringArray(R.array.ppt_extensions))) {
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getExcelFileIntent("file://" + localFile.getPath()));
					}//
					else {
						File localFile = SmbHelper.downloadFile(new jcifs.smb.SmbFile(remotePath));
						fileWatcher = new FileDeleteObserver(localFile.getPath(),
								new jcifs.smb.SmbFile(remotePath));
						fileWatcher.startWatching();
						startActivity(IntentUtil.getTextFileIntent(localFile.getPath()));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, 2131492936, Toast.LENGTH_SHORT).show();
				}
			} else if (mode == 1) {
				// Mode 1 skips the share entirely and treats dir as a local directory.
				openFile(name, dir + "/" + name);
			}
		}
	}
	
	/**
	 * Uses the same ordered extension chain as openTask, but on a local path. file is matched
	 * against extensions and filePath goes into the intent. Audio goes through the "local"
	 * preference files and the "Local_catalogue" type instead of the home ones.
	 */
	final void openFile(final String file, final String filePath) {
		if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.image_extensions))) {
			startActivity(IntentUtil.getAudioFileIntent(filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.java_extensions))) {
			startActivity(IntentUtil.getApkFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.audio_extensions))) {
			Intent localIntent = new Intent(this, MusicActivity.class);
			localPrefs = this.getSharedPreferences("local",
					Context.MODE_PRIVATE);
			audioPrefs = this.getSharedPreferences("local_audio",
					Context.MODE_PRIVATE);
			Editor audioEditor = audioPrefs.edit();
			audioEditor.clear();
			audioEditor.putString("path", filePath);
			audioEditor.putInt("position", 0);
			audioEditor.putString("title", file);
			audioEditor.commit();
			localIntent.putExtra("type", "Local_catalogue");
			Editor editor = localPrefs.edit();
			editor.clear();
			editor.putString("type", "Local_catalogue");
			editor.commit();
			startActivity(localIntent);
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.video_extensions))) {
			sendBroadcast(IntentUtil.getPauseMusicIntent());
			startActivity(IntentUtil.getVideoFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.text_extensions))) {
			startActivity(IntentUtil.getXmlFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.doc_extensions))) {
			startActivity(IntentUtil.getArchiveFileIntent(filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.pdf_extensions))) {
			startActivity(IntentUtil.getPptFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.ppt_extensions))) {
			startActivity(IntentUtil.getExcelFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file, new String[] { ".apk",
				".APK" })) {
			startActivity(IntentUtil.getApkFileIntent("file://" + filePath));
		}//
		else if (fileTypeChecker.endsWithAny(file,
				getResources().getStringArray(R.array.xls_extensions))) {
			startActivity(IntentUtil.getWordFileIntent("file://" + filePath));
		}//
		else {
			startActivity(IntentUtil.getTextFileIntent("file://" + filePath));
		}
	}

	/**
	 * Does nothing while MainActivity.scanEnabled is true, leaving taskItems as the last rebuild
	 * left it. Otherwise items are gathered in the order hostMap, statusMap, nameMap, addressMap.
	 * The TransferItem objects themselves are added, so setChecked and setKind change the items
	 * inside the maps too, and deleteSelectedTasks later acts on that checked flag.
	 */
	final void collectTasks(){
		if(!MainActivity.scanEnabled){
			taskItems.clear();//清空任务列表
			Iterator iterator = MainActivity.hostMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				List list = (List) MainActivity.hostMap.get(key);
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						// From hostMap and statusMap, stopped items are left out; the rest are
						// marked checked and tagged kind 1 here and kind 3 below.
						if(!((TransferItem)list.get(i)).isStopped()){
							((TransferItem)list.get(i)).setChecked(true);
							((TransferItem)list.get(i)).setKind(1);
							taskItems.add((TransferItem)list.get(i));
						}
					}
				}
			}
			iterator = MainActivity.statusMap.keySet().iterator();
			while (iterator != null && iterator.hasNext()) {
				String key = (String) iterator.next();
				List list = (List) MainActivity.statusMap.get(key);
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						if(!((TransferItem)list.get(i)).isStopped()){
							((TransferItem)list.get(i)).setChecked(true);
							((TransferItem)list.get(i)).setKind(3);
							taskItems.add((TransferItem)list.get(i));
						}
					}
				}
			}

			iterator = MainActivity.nameMap.keySet().iterator();
			while (iterator != null && iterator.hasNext()) {
				String key = (String) iterator.next();
				List list = (List) MainActivity.nameMap.get(key);
				if (list != null) {
					// nameMap and addressMap items are all added without a stopped check and
					// without changing their checked flag, tagged kind 2 and kind 4.
					for (int i = 0; i < list.size(); i++) {
							((TransferItem)list.get(i)).setKind(2);
							taskItems.add((TransferItem)list.get(i));
					}
				}
			}
			iterator = MainActivity.addressMap.keySet().iterator();
			while (iterator != null && iterator.hasNext()) {
				String key = (String) iterator.next();
				List list = (List) MainActivity.addressMap.get(key);
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
							((TransferItem)list.get(i)).setKind(4);
							taskItems.add((TransferItem)list.get(i));
					}
				}
			}
		}
	}

	// Removes the selected tasks; selected transfers in progress are cancelled first
	final void deleteSelectedTasks() {
		MessageSender controller = new MessageSender();
		// Holding scanEnabled true makes collectTasks skip rebuilding while the maps are being
		// edited; it is set back to false only after all four maps are processed.
		MainActivity.scanEnabled = true;
		synchronized (MainActivity.nameMap) {
			// Keys are copied to an array so entries can be removed from the map inside the loop
			// without iterating the live key set.
			Object[] keys = MainActivity.nameMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				List list = (List) MainActivity.nameMap.get(keys[i]);
				if (list != null) {
					// Walking backwards keeps the unvisited indices valid after remove(j); for
					// example, with size 3 and indices 0 and 2 checked, index 2 goes first, then
					// 0, leaving the old index 1.
					for (int j = list.size() - 1; j >= 0; j--) {
						if (((TransferItem) list.get(j)).isChecked()) {
							list.remove(j);
						}
					}
					// A key whose list became empty is dropped, so these maps only keep non-empty
					// lists.
					if (list.size() == 0) {
						MainActivity.nameMap.remove(keys[i]);
					}
				}
			}
		}
		synchronized (MainActivity.addressMap) {
			Object[] keys = MainActivity.addressMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				List list = (List) MainActivity.addressMap.get(keys[i]);
				if (list != null) {
					for (int j = list.size() - 1; j >= 0; j--) {
						if (((TransferItem) list.get(j)).isChecked()) {
							list.remove(j);
						}
					}
					if (list.size() == 0) {
						MainActivity.addressMap.remove(keys[i]);
					}
				}
			}
		}
		synchronized (MainActivity.hostMap) {
			Object[] keys = MainActivity.hostMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				List list = (List) MainActivity.hostMap.get(keys[i]);
				if (list != null) {
					List cancelled = new ArrayList();
					for (int j = list.size() - 1; j >= 0; j--) {
						// Checked items fall into three cases. If the status matches the first
						// string resource, the item is marked finished and stopped, its counters
						// are zeroed and it is queued for cancel, but it stays in the list. If the
						// status matches the second resource, the item is marked, queued and
						// removed. Any other status is removed without a message.
						if (((TransferItem) list.get(j)).isChecked()) {
							if (((TransferItem) list.get(j)).getStatus().equals(getString(2131493105))) {
								((TransferItem) list.get(j)).markFinished(); ((TransferItem) list.get(j)).markStopped();
								((TransferItem) list.get(j)).setBytesDone(0); ((TransferItem) list.get(j)).setSpeed(0);
								cancelled.add((TransferItem) list.get(j));
							} else if (((TransferItem) list.get(j)).getStatus().equals(getString(2131493103))) {
								((TransferItem) list.get(j)).markFinished(); ((TransferItem) list.get(j)).markStopped();
								cancelled.add((TransferItem) list.get(j));
								list.remove(j);
							} else {
								list.remove(j);
							}
						}
					}
					// One sendCancelList call goes out per map key, with that key, and only when
					// at least one item was queued.
					if (cancelled.size() > 0) {
						controller.sendCancelList((String) keys[i], cancelled);
					}
					if (list.size() == 0) {
						MainActivity.hostMap.remove(keys[i]);
					}
				}
			}
		}
		// Same three-case pruning and per-key cancel as for hostMap above.
		synchronized (MainActivity.statusMap) {
			Object[] keys = MainActivity.statusMap.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				List list = (List) MainActivity.statusMap.get(keys[i]);
				if (list != null) {
					List cancelled = new ArrayList();
					for (int j = list.size() - 1; j >= 0; j--) {
						if (((TransferItem) list.get(j)).isChecked()) {
							if (((TransferItem) list.get(j)).getStatus().equals(getString(2131493105))) {
								((TransferItem) list.get(j)).markFinished(); ((TransferItem) list.get(j)).markStopped();
								((TransferItem) list.get(j)).setBytesDone(0); ((TransferItem) list.get(j)).setSpeed(0);
								cancelled.add((TransferItem) list.get(j));
							} else if (((TransferItem) list.get(j)).getStatus().equals(getString(2131493103))) {
								((TransferItem) list.get(j)).markFinished(); ((TransferItem) list.get(j)).markStopped();
								cancelled.add((TransferItem) list.get(j));
								list.remove(j);
							} else {
								list.remove(j);
							}
						}
					}
					if (cancelled.size() > 0) {
						controller.sendCancelList((String) keys[i], cancelled);
					}
					if (list.size() == 0) {
						MainActivity.statusMap.remove(keys[i]);
					}
				}
			}
		}
		MainActivity.scanEnabled = false;
	}
	
	@Override
	public void onClick(View view) {
		// Page positions 0, 1 and 2 follow the order in which onCreate adds the running, finished
		// and third pages to pageViews.
		switch (view.getId()) {
		case R.id.radio_upload:
			// 下载
			viewPager.setCurrentItem(0);
			break;
		case R.id.radio_download:
			// 任务
			viewPager.setCurrentItem(1);
			break;
		case R.id.radio_share:
			// 上传
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task);

		topBar = (LinearLayout) super.findViewById(R.id.btn_edit);
		logoImage = (ImageView) findViewById(R.id.iv_edit);
		viewPager = (ViewPager) findViewById(R.id.task_pager);
		// Must exist before onResume, which passes it to collectTasks and to the TransferAdapter.
		taskItems = new ArrayList();

		LayoutInflater mLi = getLayoutInflater();
		pageViews = new ArrayList<View>();

		firstTabButton = (Button) findViewById(R.id.radio_upload);
		secondTabButton = (Button) findViewById(R.id.radio_download);
		thirdTabButton = (Button) findViewById(R.id.radio_share);

		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		thirdTabButton.setOnClickListener(this);
		// 下载界面
		runningPage = mLi.inflate(R.layout.download, null);
		runningList = (ListView) runningPage.findViewById(R.id.list_task_upload);
		// 本地任务界面
		finishedPage = mLi.inflate(R.layout.localtask, null);
		finishedList = (ListView) finishedPage.findViewById(R.id.list_task_download);
		// 上传界面
		thirdPage = mLi.inflate(R.layout.upload, null);
		thirdList = (ListView) thirdPage.findViewById(R.id.list_task_share);

		// This add order sets the pager positions that onClick and currentTab refer to.
		pageViews.add(runningPage);
		pageViews.add(finishedPage);
		pageViews.add(thirdPage);

		viewPager.setAdapter(new TaskPagerAdapter(this, (byte) 0));

		viewPager.setOnPageChangeListener(new TaskPageChangeListener(this, (byte) 0));

		topBar.setOnClickListener(new TaskEditToggleListener(this));
		menuLayout = (LinearLayout) findViewById(R.id.pref);
		menuLayout.setOnClickListener(new TaskBackListener(this));
		sortLayout = (LinearLayout) findViewById(R.id.sort);
		sortLayout.setOnClickListener(new TaskDeleteListener(this));
		viewPager.setOnTouchListener(new TaskTouchListener(this));
		
		// Both adapters wrap the static lists directly, with flag 1 for the finished list and 0
		// for the running list.
		finishedAdapter = new DownloadAdapter(this, finishedTasks, 1);
		finishedList.setAdapter(finishedAdapter);
		
		runningAdapter = new DownloadAdapter(this, runningTasks, 0);
		runningList.setAdapter(runningAdapter);
		// openTask and openFile depend on these two helpers; they are set up in onCreate, before
		// any list item can be clicked.
		fileTypeChecker = new FileInfoLoader(this);
		fileUtil = new SmbHelper(this);
		finishedList.setOnItemClickListener(new TaskSecondItemClickListener(this));

		runningList.setOnItemClickListener(new TaskFirstItemClickListener(this));
		thirdList.setOnItemClickListener(new TaskMessageItemClickListener(this));

		tabIndicator = (ImageView) findViewById(R.id.tab_indicator);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		// The width is in pixels and is used both for the indicator's starting margin and for the
		// one-third tab widths.
		int screenWidth = display.getWidth();

		// Splits whatever is left of one third of the screen evenly on each side. For example, a
		// 1080 px screen with dpToPx returning 180 gives (360 - 180) / 2 = 90.
		int border = (int) ((screenWidth / 3.0 - DialogUtil.dpToPx(this, 60.0F)) / 2.0);

		// The cast assumes the indicator's parent is a LinearLayout, whose layout params are the
		// only kind that fits here.
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) tabIndicator
				.getLayoutParams();
		lp.setMargins(border, 0, 0, 0);
		tabIndicator.setLayoutParams(lp);
		// The starting margin is kept so later positions can be computed from it and from the tab
		// widths.
		indicatorMargin = border;
		tabWidth = screenWidth / 3;
		tabWidthDouble = tabWidth * 2;
		MyApplication app = (MyApplication) getApplication();
		app.addActivity(this);
	}

	@Override
	protected void onPause() {
		// Both the task and its Timer are cancelled, so no refresh runs while paused; the next
		// onResume builds a fresh pair through startTimer.
		if(refreshTask!=null){
			refreshTask.cancel();
			refreshTimer.cancel();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// performClick goes through onClick, so the pager moves to the stored tab; any value other
		// than 0 or 1 selects the third tab.
		if (currentTab == 0) {
			firstTabButton.performClick();
		} else if (currentTab == 1) {
			secondTabButton.performClick();
		} else
			thirdTabButton.performClick();

		// The third list is rebuilt and given a new adapter on every resume, before the refresh
		// timer starts.
		collectTasks();
		taskAdapter = new TransferAdapter(this, taskItems);
		thirdList.setAdapter(taskAdapter);
		startTimer();
		super.onResume();
	}
}
