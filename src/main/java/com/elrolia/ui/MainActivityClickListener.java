/*
 * Shows the head image dialog on click, but only while activity.slider is open; with the slider
 * closed a tap does nothing.
 */
package com.elrolia.ui;

import android.view.View;

final class MainActivityClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public final void onClick(View view) {
        if (activity.slider.isOpen()) {
            activity.showHeadImageDialog();
        }
    }
}
