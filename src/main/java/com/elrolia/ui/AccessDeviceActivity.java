/*
 * Device list screen. onCreate builds a divider-free list with an inflated footer and sends clicks
 * on the back row to a close listener. It then shows a loading dialog and starts a background
 * loader thread built from this activity. The list, adapter, device list, command manager, dialog
 * and handler fields are package-private, so the loader, listener and handler classes that are
 * given this activity can reach them.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.adapter.SettingsListAdapter;
import com.elrolia.assist.MyListView;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.storage.R;
import com.elrolia.util.RouterCommandManager;

import java.util.ArrayList;
import java.util.List;

public class AccessDeviceActivity extends Activity
{
    private LinearLayout backLayout;
    MyListView deviceList = null;
    SettingsListAdapter deviceAdapter = null;
    List devices = new ArrayList();
    RouterCommandManager appConfig;
    AnimatedLoadingDialog loadingDialog;
    Handler handler = new AccessDeviceHandler(this);

    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.device_in_wifi);
        View localView = LayoutInflater.from(this).inflate(R.layout.device_in_wifi_foot, null);
        this.deviceList = ((MyListView)findViewById(R.id.deviceListview));
        this.deviceList.addFooterView(localView);
        this.deviceList.setDividerHeight(0);
        this.backLayout = (LinearLayout)findViewById(R.id.backLayout);
        this.backLayout.setOnClickListener(new AccessDeviceCloseListener(this));
        this.loadingDialog = AnimatedLoadingDialog.create(this);
        this.loadingDialog.setMessage(getString(R.string.loading));
        // The dialog is shown before the loader thread starts, so it is already visible for the
        // whole load.
        this.loadingDialog.show();
        this.appConfig = RouterCommandManager.getInstance();
        new Thread(new AccessDeviceLoader(this)).start();
    }
}
