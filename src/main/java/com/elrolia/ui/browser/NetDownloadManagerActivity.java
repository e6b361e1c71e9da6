/*
 * Shows a router's download tasks in two pager tabs, downloading and finished, and lets the user
 * pick the router source, enter an edit mode and delete selected tasks. onCreate reads the saved
 * settings, builds views and adapters, registers two broadcast receivers, and starts a four-thread
 * executor plus polling timers. Background work such as RefreshRunnable fills downloadingList and
 * finishedList through splitIntoLists and posts codes to handler, a DownloadHandler that rebinds
 * the adapters on the UI thread. The static dirty flag and editMode are shared with
 * RefreshTimerTask, which polls only while both are false. onDestroy undoes the receivers, timers
 * and executor.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.adapter.DownloadTaskAdapter;
import com.elrolia.adapter.FileListAdapter;
import com.elrolia.adapter.IconTextAdapter;
import com.elrolia.assist.MyApplication;
import com.elrolia.assist.MyViewPager;
import com.elrolia.database.DatabaseDao;
import com.elrolia.dialog.DownloadProgressDialog;
import com.elrolia.model.TransferState;
import com.elrolia.ui.MeActivity;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.SmbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetDownloadManagerActivity extends Activity implements View.OnClickListener {
	/**
	 * User actions that change or delete tasks set this to true; refreshAdapters and handler code
	 * 5 clear it. While it is true, RefreshTimerTask skips its polling pass. Because it is static,
	 * its value is kept at class level rather than per activity instance.
	 */
	public static boolean dirty = false;
	public static Handler uiHandler = new ToastHandler();
	private Timer refreshTimer;
	private Timer remoteRefreshTimer;
	private TimerTask refreshTask;
	private TimerTask remoteRefreshTask;
	private ListView downloadPageListView;
	private ListView finishedPageListView;
	private ListView networkListView;
	ProgressDialog progressDialog;
	private boolean hasSelection;
	private MyDownLoadCastReceiver downloadReceiver;
	private DownloadTypeReceiver remoteReceiver;
	ExecutorService executor;
	SharedPreferences prefs;
	String lastOperation;
	String lastTaskId;
	String savedValue;
	String networkPath;
	String recordSn;
	String recordMac;
	SmbHelper remoteHelper;
	LinearLayout loadingLayout;
	List networkList;
	/**
	 * This takes the values 0, 1 and 2 in this class. It becomes 2 only after the recorded remote
	 * sn and mac match MeActivity.currentRoute, and a stored 2 is read back as 1 so that the check
	 * runs again.
	 */
	public int networkType;
	public List<TransferState> downloadingList;
	public List<TransferState> finishedList;
	MyViewPager viewPager;
	ImageView editButton;
	ImageView indicatorImage;
	ImageView toggleImage;
	Button tabButton0;
	Button tabButton1;
	private LinearLayout moreLayout;
	TextView pathText;
	View popupView;
	int indicatorOffset;
	int indicatorHalfWidth;
	int operationType;
	private LayoutInflater inflater;
	ArrayList<View> pageViews;
	DownloadTaskAdapter downloadAdapter;
	FileListAdapter finishedAdapter;
	IconTextAdapter networkAdapter;
	/**
	 * 0 is the downloading tab and 1 is the finished tab; this decides which list the delete, edit
	 * toggle and handler code 5 act on.
	 */
	int currentTab = 0;
	boolean editMode = false;
	public int pendingState = 0;
	public Handler handler = new DownloadHandler(this);
	private PagerAdapter pagerAdapter = new DownloadPagerAdapter(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new DownloadPageChangeListener(this);
	/**
	 * applyNetworkSelection sends code 6 here when the recorded remote sn or mac is blank.
	 */
	Handler networkHandler = new HideProgressHandler(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch anywhere first closes an open router popup with a scale-down animation, and
		// the event is then delivered as usual.
		if(popupView.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
			popupView.setAnimation(animation);
			popupView.setVisibility(View.GONE);
		}
		return super.dispatchTouchEvent(event);
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_right:
			// Marking dirty stops RefreshTimerTask from updating the lists while the screen closes
			// or a delete runs.
			dirty = true;
			if (!editMode)
				finish();
			else {
				if (currentTab == 0)
					deleteSelected(downloadingList);
				else
					deleteSelected(finishedList);
			}
			break;
		case R.id.toggle_image:
			if (!editMode) {
				// The tab buttons below ignore clicks while editMode is true, so edit actions keep
				// applying to the tab that was current when edit mode began.
				viewPager.lockPaging();
				toggleImage.setBackgroundResource(R.drawable.back_manager);
				editButton.setBackgroundResource(R.drawable.done);
			} else {
				viewPager.resetSelection();
				toggleImage.setBackgroundResource(R.drawable.folder);
				editButton.setBackgroundResource(R.drawable.edit_setup);
			}
			editMode = !editMode;
			if (currentTab == 0) {
				if (downloadAdapter != null) {
					downloadAdapter.editMode = editMode;
					downloadAdapter.notifyDataSetChanged();
				}
			} else {
				if (finishedAdapter != null) {
					finishedAdapter.editMode = editMode;
					// On the finished tab the paused flag doubles as the selection mark that
					// deleteSelected reads, so each toggle clears every mark.
					if (finishedList != null && finishedList.size() > 0) {
						for (TransferState transferState : finishedList)
							transferState.setPaused(false);
					}
					finishedAdapter.notifyDataSetChanged();
				}
			}
			break;
		case R.id.tab_button0:
			if (!editMode) {
				viewPager.setCurrentItem(0);
				currentTab = 0;
				refreshAdapters();
			}
			break;
		case R.id.tab_button1:
			if (!editMode) {
				viewPager.setCurrentItem(1);
				currentTab = 1;
				refreshAdapters();
			}
			break;
		case R.id.more_path:
			if (popupView.getVisibility() == View.VISIBLE) {
				popupView.setVisibility(View.GONE);
			} else {
				popupView.setVisibility(View.VISIBLE);
				ListAdapter adapter = networkListView.getAdapter();
				if (adapter != null) {
					// the popup list is sized to show at most two entries
					int totalheight = 0;
					for (int i = 0; i < adapter.getCount(); i++) {
						View item = adapter.getView(i, null, networkListView);
						item.measure(View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
								.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
						// The check comes after measuring, so only rows 0 and 1 are added. For
						// example, three 48px rows give a height of 96 plus twice the divider
						// height, and onCreate set the divider height to 0.
						if (i > 1)
							break;
						totalheight = totalheight + item.getMeasuredHeight();
					}

					ViewGroup.LayoutParams params = networkListView.getLayoutParams();
					params.height = totalheight
							+ (networkListView.getDividerHeight() * 2);
					// On a 1080px-wide screen the popup list is (int) 583.2 = 583px wide.
					params.width = (int) (MyApplication.instance.getScreenWidth() * 0.54);
					networkListView.setLayoutParams(params);
				}
				// PathClearTask is submitted to the executor each time the popup opens.
				executor.submit(new PathClearTask(this));
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download);
		downloadingList = new ArrayList<TransferState>();
		finishedList = new ArrayList<TransferState>();
		// The last chosen path and networkType come from the downloadsp preferences, defaulting to
		// the all_image string and 0.
		prefs = getSharedPreferences("downloadsp",
				MODE_PRIVATE);
		networkPath = prefs.getString(
				"networkPath", getString(R.string.all_image));
		networkType = prefs.getInt("networkType", 0);
		// The recorded remote sn and mac are checked with FormatUtils.isBlank before any remote
		// connection is attempted.
		SharedPreferences preferences = getSharedPreferences("remoteRouter_pref", MODE_PRIVATE);
		recordSn = preferences.getString("remote_sn",
				"");
		recordMac = preferences.getString("remote_mac",
				"");
		remoteHelper = new SmbHelper(this);
		editButton = (ImageView) findViewById(R.id.topbar_right);
		indicatorImage = (ImageView) findViewById(R.id.indicator_image);
		tabButton0 = (Button) findViewById(R.id.tab_button0);
		tabButton1 = (Button) findViewById(R.id.tab_button1);
		moreLayout = (LinearLayout) findViewById(R.id.more_path);
		pathText = (TextView) findViewById(R.id.path_text);
		pathText.setText(networkPath);
		toggleImage = (ImageView) findViewById(R.id.toggle_image);
		viewPager = (MyViewPager) findViewById(R.id.pager);
		popupView = findViewById(R.id.popup_view);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		networkListView = (ListView) findViewById(R.id.path_listview);
		networkListView.setDividerHeight(0);
		inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		View view0 = inflater.inflate(R.layout.tab_page_common, null);
		downloadPageListView = (ListView) view0.findViewById(R.id.page_listview);
		downloadPageListView.setDividerHeight(0);
		pageViews.add(view0);
		View view1 = inflater.inflate(R.layout.download_finished_page, null);
		finishedPageListView = (ListView) view1.findViewById(R.id.page_listview);
		finishedPageListView
				.setOnItemClickListener(new DownloadItemClickListener(this));
		pageViews.add(view1);
		// For example, on a 1080px screen where 80dp is 160px, tx is 540 - 160 = 380 and the left
		// margin is 190. indicatorHalfWidth, here 540, is the distance switchOn slides the
		// indicator between tabs.
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		double tx = (width / 2.0) - DialogUtil.dpToPx(this, 80);
		int marginLeft = (int) (tx / 2.0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorImage
				.getLayoutParams();
		params.setMargins(marginLeft, 0, 0, 0);
		indicatorImage.setLayoutParams(params);
		indicatorOffset = marginLeft;
		indicatorHalfWidth = (int) (width / 2.0);
		viewPager.setAdapter(pagerAdapter);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setTitle("");
		progressDialog.setMessage(getString(R.string.loading_now));
		downloadReceiver = new MyDownLoadCastReceiver(this);
		// Download broadcasts go to MyDownLoadCastReceiver and remote broadcasts go to
		// DownloadTypeReceiver; onDestroy unregisters both.
		IntentFilter intentFilter = new IntentFilter("com.elrolia.ui.browser.download");		
		registerReceiver(downloadReceiver, intentFilter);
		remoteReceiver = new DownloadTypeReceiver(this);
		intentFilter = new IntentFilter("com.elrolia.ui.browser.remote");
		registerReceiver(remoteReceiver, intentFilter);
		// The fixed pool runs up to four background tasks at once. Once onDestroy shuts it down,
		// submit throws RejectedExecutionException.
		executor = Executors.newFixedThreadPool(4);
		// Both adapters start with downloadingList and finishedList; refreshAdapters and handler
		// codes 4 and 5 assign these fields to them again before notifying.
		downloadAdapter = new DownloadTaskAdapter(this,
				downloadingList, editMode);
		downloadPageListView.setAdapter(downloadAdapter);
		finishedAdapter = new FileListAdapter(this,
				finishedList, editMode);
		finishedPageListView.setAdapter(finishedAdapter);
		loadingLayout.setVisibility(View.VISIBLE);
		// Local polling starts after 2 seconds and repeats every 2 seconds. The remote timer is
		// created only when queryVwifiReady() is non-zero, with a 5-second delay and period.
		refreshTimer = new Timer();
		refreshTask = new RefreshTimerTask(this);
		refreshTimer.schedule(refreshTask, 2000, 2000);
		if (RouterCommandManager.getInstance().queryVwifiReady() != 0) {
			remoteRefreshTimer = new Timer();
			remoteRefreshTask = new RouteStateTimerTask(this);
			remoteRefreshTimer.schedule(remoteRefreshTask, 5000, 5000);
		}
		// If no routers are returned, the popup list has no adapter, so both the popup sizing and
		// handler code 11 skip it.
		networkList = DatabaseDao.getRouters();
		if (networkList != null) {
			networkAdapter = new IconTextAdapter(this, networkList);
			networkListView.setAdapter(networkAdapter);
		}
		if(networkType == 2)
			networkType = 1;
		// the task list is loaded here unless a remote connection has to be set up first
		boolean loadTasks = true;
		// With the remote side ready and type 1 there are three outcomes. A blank sn or mac hides
		// the loading view and stops. An sn_mac pair other than MeActivity.currentRoute calls
		// connectRemote instead of loading. A match switches to type 2 and loads. For example, sn
		// A1 and mac B2 give A1_B2.
		if (RouterCommandManager.getInstance().queryVwifiReady() != 0 && networkType == 1) {
			String syncedSn = recordSn+"_"+recordMac;
			if(!FormatUtils.isBlank(recordSn) && !FormatUtils.isBlank(recordMac)) {
				if (!MeActivity.currentRoute.equals(syncedSn)) {
					connectRemote(recordSn, recordMac);
					loadTasks = false;
				} else
					networkType = 2;
			} else {
				loadingLayout.setVisibility(View.GONE);
				Toast.makeText(NetDownloadManagerActivity.this, getString(R.string.parameter_wrong), Toast.LENGTH_SHORT).show();
				loadTasks = false;
			}
		} 
		if(loadTasks)
			executor.submit(new LoadListTask(this));
		editButton.setOnClickListener(this);
		toggleImage.setOnClickListener(this);
		tabButton0.setOnClickListener(this);
		tabButton1.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		viewPager.setOnPageChangeListener(pageChangeListener);
		networkListView.setOnItemClickListener(new ItemSelectListener(this));
	}

	/**
	 * Rebinds both adapters to the current lists and edit mode, then clears dirty so polling can
	 * resume; the tab buttons and handler code 6 call it.
	 */
	final void refreshAdapters() {
		synchronized (downloadAdapter.tasks) {
			downloadAdapter.tasks = downloadingList;
			downloadAdapter.editMode = editMode;
			downloadAdapter.notifyDataSetChanged();
		}
		if (finishedAdapter != null) {
			finishedAdapter.items = finishedList;
			finishedAdapter.editMode = editMode;
			finishedAdapter.notifyDataSetChanged();
		}
		dirty = false;
	}

	/**
	 * Finds the first downloading entry with the same retries and remote id and copies total
	 * bytes, end time and bytes done into it; with no match nothing changes. Holding the list lock
	 * keeps the polling loop from iterating at the same time.
	 */
	static void updateTask(NetDownloadManagerActivity activity, TransferState state) {
		synchronized (activity.downloadingList) {
			for (int i = 0; i < activity.downloadingList.size(); i++) {
				TransferState current = activity.downloadingList.get(i);
				if (current != null && current.getRetries() == state.getRetries()
						&& current.getRemoteId().equals(state.getRemoteId())) {
					current.setTotalBytes(state.getTotalBytes());
					current.setEndTime(state.getEndTime());
					current.setBytesDone(state.getBytesDone());
					return;
				}
			}
		}
	}

	// reloads the task lists when a task moves from state 3 to state 7
	static void reloadIfStateChanged(NetDownloadManagerActivity activity, TransferState oldState, TransferState newState) {
		// The reload happens only when the last broadcast type is 0, which is also the value
		// before any broadcast arrives. It fetches all tasks synchronously on the calling thread.
		if (activity.operationType == 0 && oldState.getTotalBytes() == 3 && newState.getTotalBytes() == 7) {
			RouterCommandManager command = RouterCommandManager.getInstance();
			int currentType = activity.networkType;
			MyApplication application = MyApplication.instance;
			activity.splitIntoLists(command.getDownloadTasks(currentType));
		}
	}
	
	/**
	 * Hands the sn and mac to a DownloadProgressDialog and starts it; this method does not load
	 * the task list itself.
	 */
	final void connectRemote(String sn, String mac) {
		DownloadProgressDialog downloadDialog = new DownloadProgressDialog(NetDownloadManagerActivity.this, sn, mac, 1);
		downloadDialog.startDownload();
	}
	
	// tasks in state 4 go to the finished list, all others to the downloading list
	final void splitIntoLists(List<TransferState> list) {
		// Both lists are cleared first, so null or empty input leaves both empty. For example,
		// values 3, 4 and 7 put one entry in finishedList and two in downloadingList, kept in
		// input order.
		finishedList.clear();
		downloadingList.clear();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TransferState state = list.get(i);
				if (state.getTotalBytes() == 4)
					finishedList.add(state);
				else
					downloadingList.add(state);
			}
		}
	}
	
	/**
	 * Entries whose paused flag is set count as selected. hasSelection is set here and flipped
	 * back to false before the delete is submitted, so each call starts from false. With nothing
	 * selected, only a toast shows and no task is submitted.
	 */
	private void deleteSelected(final List<TransferState> list) {
		if (list != null) {
			for (int i = list.size() - 1; i >= 0; i--) {
				TransferState temp = list.get(i);
				if (temp.isPaused())
					hasSelection = true;
			}
		}
		if (!hasSelection)
			Toast.makeText(NetDownloadManagerActivity.this, "请选择要删除的项", Toast.LENGTH_SHORT).show();
		else {
			progressDialog.show();
			hasSelection = !hasSelection;
			synchronized (list) {
				executor.submit(new DeleteSelectedTask(NetDownloadManagerActivity.this, list));
			}
		}
	}

	/**
	 * Only the activity flag is cleared; each adapter keeps its own editMode until it is next
	 * rebound.
	 */
	static void exitEditMode(NetDownloadManagerActivity activity) {
		activity.editMode = false;
	}

	/**
	 * Saves the chosen path and type before the 2-to-1 mapping, updates the label and closes the
	 * popup. For type 1 with the remote side ready, it empties both lists and then does one of
	 * three things: reports blank parameters through networkHandler, connects when the route
	 * differs from currentRoute, or sets type 2. Every path that does not return early loads the
	 * list on a new LoadListThread.
	 */
	static void applyNetworkSelection(NetDownloadManagerActivity activity) {
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putString("networkPath", activity.networkPath);
		editor.putInt("networkType", activity.networkType);
		editor.commit();
		activity.pathText.setText(activity.networkPath);
		activity.popupView.setVisibility(View.GONE);
		dirty = true;
		activity.networkType = activity.networkType == 2 ? 1 : activity.networkType;
		if (activity.networkType == 1 && RouterCommandManager.getInstance().queryVwifiReady() != 0) {
			activity.finishedList.clear();
			activity.downloadingList.clear();
			String syncedSn = activity.recordSn + "_" + activity.recordMac;
			if (FormatUtils.isBlank(activity.recordSn) || FormatUtils.isBlank(activity.recordMac)) {
				Toast.makeText(activity, activity.getString(R.string.parameter_wrong), Toast.LENGTH_SHORT).show();
				Message message = activity.networkHandler.obtainMessage();
				message.what = 6;
				activity.networkHandler.sendMessage(message);
				return;
			}
			if (!MeActivity.currentRoute.equals(syncedSn)) {
				activity.connectRemote(activity.recordSn, activity.recordMac);
				return;
			}
			activity.networkType = 2;
		}
		new LoadListThread(activity).start();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters both receivers, cancels both timers and their tasks, and shuts down the
		// executor. A polling pass already running can still reach the shut-down executor, and
		// RefreshTimerTask catches that case.
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(remoteReceiver);
		if (refreshTimer != null)
			refreshTimer.cancel();
		if (remoteRefreshTimer != null)
			remoteRefreshTimer.cancel();
		if (executor != null)
			executor.shutdown();
		if (refreshTask != null)
			refreshTask.cancel();
		if (remoteRefreshTask != null)
			remoteRefreshTask.cancel();
		super.onDestroy();
	}
	
	/**
	 * Resets both tab labels to blue, turns the chosen one white, and slides the indicator only
	 * when the tab actually changes. Going from 0 to 1 moves it from 0 to indicatorHalfWidth, for
	 * example 540px on a 1080px screen, over 150 ms, and fillAfter keeps it at the end position.
	 */
	static void switchOn(NetDownloadManagerActivity activity, int index) {
		Animation animation = null;
		activity.tabButton0
				.setTextColor(activity.getResources().getColor(R.color.text_blue));
		activity.tabButton1
				.setTextColor(activity.getResources().getColor(R.color.text_blue));
		switch (index) {
		case 0:
			if (activity.currentTab == 1)
				animation = new TranslateAnimation(activity.indicatorHalfWidth, 0.0F, 0.0F, 0.0F);
			activity.tabButton0
					.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		case 1:
			if (activity.currentTab == 0)
				animation = new TranslateAnimation(0.0F, activity.indicatorHalfWidth, 0.0F, 0.0F);
			activity.tabButton1
					.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
		activity.currentTab = index;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(150L);
			activity.indicatorImage.startAnimation(animation);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the popup open only closes the popup and consumes the key. Otherwise the
		// activity finishes, and the key still reaches the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(popupView.getVisibility() == View.VISIBLE) {
				popupView.setVisibility(View.GONE);
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Records the broadcast's operation, taskId and type on the activity while holding the
	 * downloadingList lock, then submits PauseResumeTask to the executor. The recorded type is the
	 * value reloadIfStateChanged checks. A null intent is ignored.
	 */
	public static class MyDownLoadCastReceiver extends BroadcastReceiver {
	  final NetDownloadManagerActivity activity;

	  public MyDownLoadCastReceiver(NetDownloadManagerActivity activity)
	  {
			this.activity = activity;
	  }

	  public void onReceive(Context arg0, Intent arg1)
	  {
			synchronized (this.activity.downloadingList) {
				if (arg1 != null) {
					this.activity.lastOperation = arg1.getStringExtra("operation");
					this.activity.lastTaskId = arg1.getStringExtra("taskId");
					this.activity.operationType = arg1.getIntExtra("type", 0);
	        this.activity.executor.submit(new PauseResumeTask(this));
	      }
		}
	  }
	}
}
