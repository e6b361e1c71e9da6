/*
 * Click listener that ends the AccessDeviceActivity it was built with by calling finish() on it
 * whenever the view is tapped.
 */
package com.elrolia.ui;

import android.view.View;

final class AccessDeviceCloseListener implements View.OnClickListener {
    final AccessDeviceActivity activity;

    AccessDeviceCloseListener(AccessDeviceActivity accessdeviceactivity) {
        activity = accessdeviceactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
