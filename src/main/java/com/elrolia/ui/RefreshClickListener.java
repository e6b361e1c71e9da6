/*
 * While the slider is open, restarts host discovery. It refreshes the user info text, clears the
 * selection flags and the discovered hosts, disables rightButton, broadcasts discovery, and starts
 * RefreshDelayRunnable, which re-enables the button after 3 seconds.
 */
package com.elrolia.ui;

import android.view.View;

import com.elrolia.net.UserInfoUtil;

final class RefreshClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    RefreshClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public final void onClick(View view) {
        if (activity.slider.isOpen()) {
            String userInfo = UserInfoUtil.getUserInfo(activity);
            activity.infoText.setText(userInfo);
            activity.selectionFlags.clear();
            activity.discoveredHosts.clear();
            activity.rightButton.setClickable(false);
            activity.broadcastDiscovery();
            (new Thread(new RefreshDelayRunnable(this))).start();
        }
    }
}
