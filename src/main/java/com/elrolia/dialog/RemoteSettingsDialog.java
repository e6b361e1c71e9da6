/*
 * Dialog where the user marks one media item and a destination, then starts the transfer. onCreate
 * restores the saved network path and type, the remote router's sn and mac, and the router rows,
 * then attaches the two list listeners that update this dialog's package-visible fields. Confirm
 * either calls startTransfer, which submits a LoadItemTask for the marked item to a five-thread
 * pool, or opens a DownloadProgressDialog for the remote router. Outcomes arrive at the static
 * handler as messages: what 0 carries a result code in arg1, 20 reports an unusable path and 30
 * reports too little space. The broadcast receiver is registered in onCreate and unregistered in
 * onStop.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.adapter.IconTextAdapter;
import com.elrolia.adapter.SingleChoiceAdapter;
import com.elrolia.assist.MyApplication;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Batch;
import com.elrolia.ui.MeActivity;
import com.elrolia.util.DialogUtil;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.ShareHelper;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RemoteSettingsDialog extends Dialog implements View.OnClickListener {
    /**
     * Static, so every RemoteSettingsDialog shares one handler, and each onCreate replaces it.
     * startRemoteDownload posts to it, so a dialog must have been created first.
     */
    public static Handler handler = null;
    /**
     * Set while a DownloadProgressDialog started from confirm is running; clearBusy resets it.
     */
    boolean busy = false;
    private Button cancelButton;
    private FrameLayout contentFrame;
    Context context;
    private Button confirmButton;
    private ExecutorService executor;
    private LinearLayout expandLayout;
    View expandPanel;
    ImageView iconView;
    SingleChoiceAdapter mediaAdapter;
    List mediaFiles;
    private ListView mediaList;
    private View moreHint;
    String networkPath;
    /**
     * Chooses the destination in startRemoteDownload: 0 is the device download directory, and 1 or
     * 2 is a path fetched from the router.
     */
    int networkType;
    TextView pathView;
    SharedPreferences prefs;
    int lastResult;
    private DownloadBroadcastReceiver remoteReceiver;
    private String remoteMac;
    private String remoteSn;
    IconTextAdapter routerAdapter;
    private ListView routerList;
    List routers;
    /**
     * Index of the marked item, set just before LoadItemTask is submitted.
     */
    int selectedIndex;
    private Button shareButton;
    private String shareTitle;
    private String shareUrl;

    public RemoteSettingsDialog(Context context, ImageView iconView, SharedPreferences prefs, List mediaFiles, String shareTitle, String shareUrl) {
        super(context, R.style.style_download_dialog);
        this.context = context;
        this.iconView = iconView;
        this.prefs = prefs;
        this.mediaFiles = mediaFiles;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    /**
     * While the router panel is open, the other buttons and the media list are disabled, so
     * nothing else can be triggered until a path is chosen or the panel closes.
     */
    private void updateButtons() {
        if (expandPanel.getVisibility() == View.GONE) {
            cancelButton.setEnabled(true);
            confirmButton.setEnabled(true);
            shareButton.setEnabled(true);
            mediaList.setEnabled(true);
        } else {
            cancelButton.setEnabled(false);
            confirmButton.setEnabled(false);
            shareButton.setEnabled(false);
            mediaList.setEnabled(false);
        }
    }

    /**
     * The dialog is dismissed before the empty check, so confirming with no items still closes it.
     * For marks [false, true, true], selectedIndex becomes 1 and only one task is submitted.
     */
    private void startTransfer(int type) {
        dismiss();
        if ((mediaFiles == null) || (mediaFiles.size() <= 0)) {
            return;
        }
        for (int i = 0; i < mediaFiles.size(); i++) {
            if (((Batch) mediaFiles.get(i)).isArchived()) {
                selectedIndex = i;
                executor.submit(new LoadItemTask(this, type));
                return;
            }
        }
    }

    // Shows two rows and part of the third, so the list hints at scrolling
    private static void sizeListToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(i, null, listView);
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // Worked example: with rows 100 px tall, the total is 100 + 100 + (int)(200 + 64.5) =
            // 264, plus two divider heights. The width is fixed at half the screen.
            if (i > 1) {
                int k = (int) (totalHeight + itemView.getMeasuredHeight() * 0.645D);
                totalHeight = k;
                break;
            } else {
                totalHeight += itemView.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + listView.getDividerHeight() * 2;
        layoutParams.width = ((int) (MyApplication.instance.getScreenWidth() * 0.5D));
        listView.setLayoutParams(layoutParams);
    }

    // Resolves the target path for the item and hands the task to the router; the outcome is posted to handler
    static void startRemoteDownload(RemoteSettingsDialog dialog, Batch item, int type) {
        try {
            String path = "";
            // Type 0 writes into the device download directory, creating it if needed.
            if (type == 0) {
                new StoragePaths(dialog.context);
                path = StoragePaths.downloadDir;
                // When getCreatedAt() is below 10240, a file name made from the title plus ".m3u8"
                // is appended; otherwise only the directory is passed on.
                if (item.getCreatedAt() < 10240L) {
                    path = path + FormatUtils.toFileName(item.getTitle() + ".m3u8");
                }
                File file = new File(StoragePaths.downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                if (path != null) {
                    if (!file.exists()) {
                        Message message = handler.obtainMessage();
                        message.what = 20;
                        handler.sendMessage(message);
                        return;
                    }
                    long available = DialogUtil.getFreeSpace(file.getPath());
                    // Free space must be non-zero and strictly greater than getCreatedAt(). For
                    // example, a value of 5000 with 4000 bytes free posts what 30 and stops.
                    if (item.getCreatedAt() >= available || available == 0L) {
                        Message message = handler.obtainMessage();
                        message.what = 30;
                        handler.sendMessage(message);
                        return;
                    }
                }
            } else if (type == 1 || type == 2) {
                path = RouterCommandManager.getInstance().getUploadPath(type);
                if (!FormatUtils.isBlank(path)) {
                    // A path containing "ERROR" ends the method without posting any message.
                    if (path.contains("ERROR")) {
                        return;
                    }
                    // Paths without "mnt" get the prefix, so "usb1" becomes "/mnt/usb1".
                    if (!path.contains("mnt")) {
                        path = "/mnt/" + path;
                    }
                    if (item.getCreatedAt() < 10240L) {
                        path = path + "/" + FormatUtils.toFileName(item.getTitle() + ".m3u8");
                    }
                } else if (FormatUtils.isBlank(path)) {
                    Message message = handler.obtainMessage();
                    message.what = 20;
                    handler.sendMessage(message);
                    return;
                }
            }
            // Any type other than 0, 1 or 2 reaches here with an empty path.
            dialog.lastResult = RouterCommandManager.getInstance().addDownloadTask(item, path, type);
            Message message = handler.obtainMessage();
            message.what = 0;
            message.arg1 = dialog.lastResult;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors let other classes in the package reach this dialog's private state and
     * methods.
     */
    static void clearBusy(RemoteSettingsDialog dialog) {
        dialog.busy = false;
    }

    static void startVwifiTransfer(RemoteSettingsDialog dialog) {
        dialog.startTransfer(2);
    }

    static void saveNetworkSelection(RemoteSettingsDialog dialog) {
        SharedPreferences.Editor editor = dialog.prefs.edit();
        editor.putString("networkPath", dialog.networkPath);
        editor.putInt("networkType", dialog.networkType);
        // commit() writes synchronously, so the choice is saved before the click handler returns.
        editor.commit();
    }

    public final boolean dispatchTouchEvent( MotionEvent event) {
        // Any touch while the router panel is open slides it closed, and the event is still
        // dispatched normally.
        if (expandPanel.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.view_move_bottom);
            expandPanel.setAnimation(animation);
            expandPanel.setVisibility(View.GONE);
            updateButtons();
        }
        return super.dispatchTouchEvent(event);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_expand:
                if (expandPanel.getVisibility() == View.VISIBLE) {
                    expandPanel.setVisibility(View.GONE);
                } else {
                    expandPanel.setVisibility(View.VISIBLE);
                    sizeListToContent(routerList);
                    // Each time the panel opens, a ClearTaskRunnable is queued on the same pool.
                    executor.submit(new ClearTaskRunnable(this));
                }
                break;
            case R.id.btn_download_confirm:
                // Type 2 is folded into 1 here, so both take the remote-router check below.
                if (networkType == 2) {
                    networkType = 1;
                }
                // The remote path is used only when queryVwifiReady() returns non-zero; otherwise
                // the stored type goes straight to startTransfer.
                if ((networkType == 1) && (RouterCommandManager.getInstance().queryVwifiReady() != 0)) {
                    String remoteKey = this.remoteSn + "_" + this.remoteMac;
                    // Without a saved sn and mac, a what 0 message with arg1 1 is posted and
                    // nothing is transferred.
                    if ((FormatUtils.isBlank(this.remoteSn)) || (FormatUtils.isBlank(this.remoteMac))) {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.arg1 = 1;
                        handler.sendMessage(message);
                        return;
                    }
                    // When MeActivity.currentRoute already equals "sn_mac", the transfer starts at
                    // once with type 2. Otherwise a DownloadProgressDialog is started and busy
                    // stays true until clearBusy runs.
                    if (MeActivity.currentRoute.equals(remoteKey)) {
                        startTransfer(2);
                        return;
                    } else {
                        busy = true;
                        new DownloadProgressDialog(context, this.remoteSn, this.remoteMac, 1).startDownload();
                        return;
                    }
                } else {
                    startTransfer(networkType);
                }
                break;
            case R.id.btn_download_cancel:
                dismiss();
                break;
            case R.id.btn_download_share:
                ShareHelper.shareToPlatform(context, "WechatMoments", shareTitle, shareUrl);
                break;
        }
        // The early returns above skip this refresh; the other cases reach it.
        updateButtons();
    }

    protected final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_remote_layout);
        // Replaces the shared static handler, so results go to the newest dialog.
        handler = new DownloadResultHandler(this);
        remoteReceiver = new DownloadBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("com.elrolia.ui.browser.remote");
        context.registerReceiver(remoteReceiver, filter);
        executor = Executors.newFixedThreadPool(5);
        mediaList = ((ListView) findViewById(R.id.listview_media));
        routerList = ((ListView) findViewById(R.id.listview_router));
        routerList.setDividerHeight(0);
        cancelButton = ((Button) findViewById(R.id.btn_download_cancel));
        confirmButton = ((Button) findViewById(R.id.btn_download_confirm));
        expandLayout = ((LinearLayout) findViewById(R.id.layout_expand));
        expandPanel = findViewById(R.id.layout_expand_list);
        moreHint = findViewById(R.id.tv_more_hint);
        pathView = ((TextView) findViewById(R.id.tv_network_path));
        shareButton = ((Button) findViewById(R.id.btn_download_share));
        contentFrame = ((FrameLayout) findViewById(R.id.layout_content));
        // Content is 98.5% of the screen width.
        contentFrame.getLayoutParams().width = ((int) (MyApplication.instance.getScreenWidth() - 0.015D * MyApplication.instance.getScreenWidth()));
        if (mediaFiles != null) {
            mediaAdapter = new SingleChoiceAdapter(mediaFiles, context);
            // The "more" hint appears only for four or more items.
            if (mediaFiles.size() >= 4) {
                moreHint.setVisibility(View.VISIBLE);
            } else {
                moreHint.setVisibility(View.GONE);
            }
            mediaList.setAdapter(mediaAdapter);
        }
        networkPath = prefs.getString("networkPath", context.getString(R.string.default_networkpath));
        networkType = prefs.getInt("networkType", 0);
        // Mode 0 is MODE_PRIVATE. Missing keys give empty strings, which confirm treats as "no
        // remote router".
        SharedPreferences routerPrefs = context.getSharedPreferences("remoteRouter_pref", 0);
        remoteSn = routerPrefs.getString("remote_sn", "");
        remoteMac = routerPrefs.getString("remote_mac", "");
        pathView.setText(networkPath);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        mediaList.setOnItemClickListener(new RemoteListItemClickListener(this));
        routerList.setOnItemClickListener(new NetworkItemClickListener(this));
        routers = DatabaseDao.getRouters();
        if (routers != null) {
            routerAdapter = new IconTextAdapter(this.context, routers);
            routerList.setAdapter(routerAdapter);
        }
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press with the panel open only closes the panel and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (expandPanel.getVisibility() == View.VISIBLE)) {
            expandPanel.setVisibility(View.GONE);
            updateButtons();
            return true;
        }
        // Otherwise Back cancels the dialog before default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected final void onStop() {
        // Pairs with the registerReceiver in onCreate.
        context.unregisterReceiver(remoteReceiver);
        super.onStop();
    }
}
