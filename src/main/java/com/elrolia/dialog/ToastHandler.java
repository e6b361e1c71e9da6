/*
 * Handler owned by a LoginDialog. Message 2, which BindRunnable sends for status "3", shows a
 * short cannot-find-route toast; every other code gets only the base handling.
 */
package com.elrolia.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.R;

final class ToastHandler extends Handler {

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    private ToastHandler(LoginDialog loginDialog) {
        super();
        owner = loginDialog;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ToastHandler(LoginDialog loginDialog, byte byte0) {
        this(loginDialog);
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 2:
                Toast.makeText(owner.context, R.string.tip_login_cannotfindroute, 0).show();
                break;
        }
        super.handleMessage(message);
    }

    final LoginDialog owner;
}
