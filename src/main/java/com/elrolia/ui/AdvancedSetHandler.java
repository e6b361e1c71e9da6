/*
 * Handles message 0 for the advanced settings screen. It cancels the loading dialog if it is still
 * showing, then shows driveLayout only when the device status phone string contains "V3" or "V8".
 * For any other value it hides the layout as GONE.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;

import com.elrolia.util.FormatUtils;

final class AdvancedSetHandler extends Handler {
    final AdvancedSetActivity activity;

    AdvancedSetHandler(AdvancedSetActivity advancedSetActivity) {
        activity = advancedSetActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.cancel();
                }
                String model = activity.deviceStatus.getPhone();
                // A blank value is hidden before indexOf runs; for example, "X-V8" leaves the
                // layout visible and "X-V5" hides it.
                if (FormatUtils.isBlank(model) || !(model.indexOf("V3") >= 0 || model.indexOf("V8") >= 0)) {
                    activity.driveLayout.setVisibility(8);
                    break;
                }
                activity.driveLayout.setVisibility(0);
                break;
            default:
                break;
        }
        // The base Handler is still called after every message, including unknown what codes.
        super.handleMessage(message);
    }
}
