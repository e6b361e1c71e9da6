/*
 * Performs the account update and stores a result code in activity.pendingCount, then hands that
 * code to AccountLoadUiRunnable through runOnUiThread.
 */
package com.elrolia.ui;

final class AccountLoadRunnable implements Runnable {
    final ManageAccountActivity activity;

    AccountLoadRunnable(ManageAccountActivity manageaccountactivity) {
        this.activity = manageaccountactivity;
    }

    public final void run() {
        activity.savedName = activity.configManager.verifyAccountForUpdate(MeActivity.lastRoute);
        // An empty verified name skips updateUserInfo and sets code 2; otherwise lastRoute is kept
        // as savedPassword and the code is whatever updateUserInfo returns.
        if (activity.savedName.equals("")) {
            activity.pendingCount = 2;
        } else {
            activity.savedPassword = MeActivity.lastRoute;
            activity.pendingCount = activity.configManager.updateUserInfo(activity.savedName, activity.savedPassword, activity.inputName, activity.inputPassword);
        }
        activity.runOnUiThread(new AccountLoadUiRunnable(this));
    }
}
