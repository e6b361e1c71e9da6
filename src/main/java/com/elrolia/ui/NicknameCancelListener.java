/*
 * Negative button of the nickname dialog: it dismisses the dialog through DialogUtil and posts
 * code 2 to MainActivity.handler, the same code the confirm listener sends after saving, even
 * though nothing was changed.
 */
package com.elrolia.ui;

import android.content.DialogInterface;

import com.elrolia.util.DialogUtil;

final class NicknameCancelListener implements android.content.DialogInterface.OnClickListener {

    final NicknameClickListener owner;

    NicknameCancelListener(NicknameClickListener nicknameclicklistener) {
        this.owner = nicknameclicklistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        DialogUtil.dismissDialog(dialogInterface);
        MainActivity.handler.sendEmptyMessage(2);
    }
}
