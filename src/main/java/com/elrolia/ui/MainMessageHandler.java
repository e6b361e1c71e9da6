/*
 * Runs MainActivity UI updates keyed by msg.what: 1 adds tabs and closes the loading dialog, 2
 * sets the user info text and opens the slider, 3 refreshes the profile, 4 rebinds the discovered
 * hosts, 5 shows a device dialog for a List in msg.obj, and 7 toasts a String in msg.obj. Any
 * other code only reaches the base handler.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.net.UserInfoUtil;

import java.util.List;

final class MainMessageHandler extends Handler {

    final MainActivity activity;

    private MainMessageHandler(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    MainMessageHandler(MainActivity mainactivity, byte tag) {
        this(mainactivity);
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.addTabs();
            activity.loadingDialog.dismiss();
            break;
        case 2:
        	activity.infoText.setText(UserInfoUtil.getUserInfo(activity));
            activity.slider.open();
            break;
        case 4: 
            // The first code 4 creates the adapter, which copies discoveredHosts; later code 4
            // messages refill tempList in place and notify the same adapter.
            if (activity.adapter == null) {
                activity.adapter = new ContactListAdapter(activity, activity, activity.discoveredHosts);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.tempList.clear();
                activity.tempList.addAll(activity.discoveredHosts);
                activity.adapter.notifyDataSetChanged();
            }
            break;
        case 7:
            Toast.makeText(activity, (String) msg.obj, 0).show();
            break;
        case 5: 
            if (msg.obj != null) {
            	activity.showDeviceDialog((List) msg.obj);
            }
            break;
        case 3: 
        	activity.refreshProfile();
            break;
        }            
        super.handleMessage(msg);
    }
}
