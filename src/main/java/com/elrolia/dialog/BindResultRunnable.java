/*
 * Runs on the UI thread once BindRunnable has checked the login. It closes the progress dialog and
 * saves the credentials, then uses LoginDialog.retries to pick an outcome.
 */
package com.elrolia.dialog;

import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.ui.MeActivity;

final class BindResultRunnable implements Runnable {

    BindResultRunnable(BindRunnable bindRunnable) {
        task = bindRunnable;
    }

    public void run() {
        task.owner.progressDialog.dismiss();
        task.owner.saveCredentials();
        // A retries value of 1 means wrong password and 2 means wrong user. Any other value is
        // treated as success: the account is recorded in MeActivity's static fields and the main
        // activity is opened.
        if (task.owner.retries == 1) {
            Toast.makeText(task.owner.context, R.string.tip_login_wrongpassword, 0).show();
        } else if (task.owner.retries == 2) {
            Toast.makeText(task.owner.context, R.string.tip_login_wronguser, 0).show();
        } else {
            MeActivity.menuShown = true;
            MeActivity.lastRoute = task.owner.account;
            task.owner.openMainActivity();
            Toast.makeText(task.owner.context, R.string.tip_login_success, Toast.LENGTH_SHORT).show();
        }
    }

    final BindRunnable task;
}
