/*
 * Access point screen with an on/off switch, a scan button and a list of found networks. The state
 * field holds 0 for off and 1 for on. loadApStatus reads the device switch into state and
 * connectedName, and posts handler message 0 when the device reports on. Switch clicks go through
 * handler message 1, and toggleSwitch flips state, swaps the icons and sends the new mode to the
 * command manager. Each scan empties both lists and runs on a fresh thread behind a new loading
 * dialog.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.assist.MyListView;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.dialog.RouterBindDialog;
import com.elrolia.model.Counter;
import com.elrolia.storage.R;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.SmbHelper;

import java.util.List;
import java.util.Map;

public class ApSetActivtiy extends Activity implements View.OnClickListener
{
    ImageView switchIcon;
    ImageView scanButton;
    int state = 0;
    List apList = null;
    List<Map<String, String>> selectedList = null;
    ApListAdapter adapter = null;
    MyListView listView = null;
    private LinearLayout backLayout;
    RouterBindDialog wifiAdmin = null;
    RouterCommandManager appConfig = null;
    AnimatedLoadingDialog loadingDialog;
    /**
     * Label taken from the device status in loadApStatus when the device reports state 1.
     */
    String connectedName = "";
    Handler handler = new ApSetHandler(this);
    /**
     * Built with the activity but started only in onCreate.
     */
    Thread worker = new Thread(new ApSetLoadRunnable(this));
    SmbHelper networkHelper;

    final void startScan()
    {
        // Both lists are emptied before the new dialog and the refresh thread, so old results are
        // gone while the scan runs. Each call replaces the dialog reference.
        if (this.apList != null)
            this.apList.clear();
        if (this.selectedList != null)
            this.selectedList.clear();
        loadingDialog = AnimatedLoadingDialog.create(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
        new Thread(new ApSetRefreshRunnable(this)).start();
    }

    // Switches the access point on or off; closes the screen in mode 1 when not on the device's Wi-Fi
    static void toggleSwitch(ApSetActivtiy activity)
    {
        // Mode 1 needs the phone on the device's Wi-Fi. Otherwise a short message is shown, the
        // screen closes and nothing is toggled.
        if (activity.appConfig.getWanMode() == 1 && !activity.networkHelper.isOnDeviceWifi())
        {
            Toast.makeText(activity, 2131493046, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
        else
        {
            // Turning on only enables the scan button; the list is not filled here.
            if (activity.state == 0)
            {
                activity.scanButton.setEnabled(true);
                activity.switchIcon.setImageResource(2130837931);
                activity.state = 1;
            }
            else
            {
                // Turning off disables scanning, empties both lists and invalidates the adapter,
                // so the list view clears.
                activity.switchIcon.setImageResource(2130837928);
                activity.scanButton.setEnabled(false);
                if (activity.apList != null)
                    activity.apList.clear();
                if (activity.selectedList != null)
                    activity.selectedList.clear();
                activity.adapter.notifyDataSetInvalidated();
                activity.scanButton.setImageResource(R.drawable.ap_scan_button_dis);
                activity.state = 0;
            }
            // The device gets the new state only after the UI has changed. A scan starts only when
            // switching on and the call returns 0. For example, going from state 0 to 1 with
            // result 0 starts a scan, while result 1 does not.
            int result = activity.appConfig.setWifiRouteMode(activity.state);
            if (activity.state == 1 && result == 0)
                activity.startScan();
        }
    }

    // Reads the access point state from the device and returns it (0 when unavailable)
    static int loadApStatus(ApSetActivtiy activity)
    {
        int result = 0;
        Counter status = activity.appConfig.getRouteSwitch();
        // A null status leaves state unchanged and returns 0.
        if (status != null)
        {
            // state is overwritten with the device count, so later toggles start from the device's
            // value. Values other than 0 or 1 are stored and returned with no other effect.
            activity.state = status.getCount();
            if (activity.state == 0)
            {
                if (activity.apList != null)
                    activity.apList.clear();
            }
            else if (activity.state == 1)
            {
                activity.handler.sendEmptyMessage(0);
                activity.connectedName = status.getLabel();
            }
            result = activity.state;
        }
        return result;
    }

    public final void finishWithResult()
    {
        // Result code 1 with the extra flag=1 lets the caller tell this exit apart from the back
        // row, which finishes without setting a result.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("flag", 1);
        setResult(1, resultIntent);
        finish();
    }

    public void onClick(View paramView)
    {
        switch(paramView.getId())
        {
            case R.id.backLayout:
                finish();
                break;
            case R.id.switchImage:
                // The switch is handled through handler message 1 rather than toggled in this
                // call.
                handler.sendEmptyMessage(1);
                break;
            case R.id.scanImage:
                startScan();
                break;
        }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.ap_set);
        networkHelper = new SmbHelper(this);
        appConfig = RouterCommandManager.getInstance();
        backLayout = (LinearLayout)findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        this.switchIcon = ((ImageView)findViewById(R.id.switchImage));
        this.switchIcon.setOnClickListener(this);
        this.listView = ((MyListView)findViewById(R.id.listView));
        this.scanButton = ((ImageView)findViewById(R.id.scanImage));
        this.scanButton.setOnClickListener(this);
        // Scanning starts disabled; toggleSwitch enables it when turning the access point on.
        this.scanButton.setEnabled(false);
        this.scanButton.setImageResource(R.drawable.ap_scan_button_dis);
        this.adapter = new ApListAdapter(this, this);
        worker.start();
        loadingDialog = AnimatedLoadingDialog.create(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
    }
}
