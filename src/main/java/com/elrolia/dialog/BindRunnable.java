/*
 * Background half of the LoginDialog login. It verifies the account, then either reports status
 * "3" through the dialog's handler or hands off to BindResultRunnable on the UI thread.
 */
package com.elrolia.dialog;

import android.app.Activity;

final class BindRunnable implements Runnable {

    BindRunnable(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    public void run() {
        owner.status = owner.config.verifyAccount(owner.account);
        if (owner.status.equals("3")) {
            owner.progressDialog.dismiss();
            owner.handler.sendEmptyMessage(2);
        } else {
            // An empty status skips the password check, so retries keeps whatever value it had
            // before.
            if (!owner.status.equals("")) {
                owner.retries = owner.config.checkPassword(owner.status, owner.password);
            }
            ((Activity) owner.context).runOnUiThread(new BindResultRunnable(this));
        }
    }

    final LoginDialog owner;


}
