/*
 * Checks for an app update. With no network it hides photoIcon. Otherwise it stores the product
 * info in MeActivity.player; when that is non-null, it sets or removes the update menu flag
 * according to hasNewVersion and shows or hides photoIcon to match. A null player posts no UI
 * step, so photoIcon keeps its state.
 */
package com.elrolia.ui;

final class UpdateCheckRunnable implements Runnable {
    final MeActivity activity;

    UpdateCheckRunnable(MeActivity meactivity) {
        this.activity = meactivity;
    }

    public final void run() {
        if (!activity.netHelper.isNetworkAvailable()) {
            activity.runOnUiThread(new HideProgressRunnable(this));
        } else {
            MeActivity.player = activity.util.getProductInfo();
            if (MeActivity.player != null) {
                boolean available = MeActivity.hasNewVersion();
                if (available) {
                    MeActivity.menuVisibility.put("update", Integer.valueOf(1));
                }else {
                    MeActivity.menuVisibility.remove("update");
                }
                activity.runOnUiThread(new ShowProgressRunnable(this, available));
                return;
            }
        }
    }
}
