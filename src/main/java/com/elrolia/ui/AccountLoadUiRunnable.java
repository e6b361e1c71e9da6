/*
 * Reports the result of AccountLoadRunnable on the UI thread: it closes the progress dialog and
 * picks a toast by pendingCount, finishing the activity for codes 0 and 2 and leaving it open for
 * any other code.
 */
package com.elrolia.ui;

import android.widget.Toast;

final class AccountLoadUiRunnable implements Runnable {
    final AccountLoadRunnable owner;

    AccountLoadUiRunnable(AccountLoadRunnable accountloadrunnable) {
        this.owner = accountloadrunnable;
    }

    public final void run() {
        owner.activity.progressDialog.dismiss();
        if (owner.activity.pendingCount == 0) {
            Toast.makeText(owner.activity, 0x7f0c022a, 0).show();
            // Only on code 0 does the new account name replace lastRoute.
            MeActivity.lastRoute = owner.activity.inputName;
            owner.activity.finishWithResult();
        } else if (owner.activity.pendingCount == 2) {
            Toast.makeText(owner.activity, 0x7f0c020a, 0).show();
            owner.activity.finishWithResult();
        } else {
            // Every code other than 0 and 2 lands here, so the activity stays open and lastRoute
            // is unchanged.
            Toast.makeText(owner.activity, 0x7f0c022b, 0).show();
        }
    }
}
