/*
 * Validates and saves a new nickname taken from the dialog's EditText. A name that
 * DialogUtil.containsSpecialChars rejects raises a toast, and the dialog is kept open. An accepted
 * name updates aliasText, is committed to weiyouPrefs under weiyou_alias, posts code 2 to
 * MainActivity.handler and then closes the dialog.
 */
package com.elrolia.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolia.util.DialogUtil;

final class NicknameConfirmListener implements android.content.DialogInterface.OnClickListener {
    private final EditText input;
    final NicknameClickListener owner;

    NicknameConfirmListener(NicknameClickListener nicknameclicklistener, EditText edittext) {
        super();
        this.owner = nicknameclicklistener;
        input = edittext;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        String alias = input.getText().toString();
        // On rejection nothing is saved, so aliasText and weiyouPrefs still hold the old name.
        if (DialogUtil.containsSpecialChars(alias)) {
            Toast.makeText(owner.activity, "\u6635\u79F0\u4E0D\u80FD\u5305\u542B\u7279\u6B8A\u5B57\u7B26",
                    Toast.LENGTH_SHORT).show();
            DialogUtil.keepDialogOpen(dialogInterface);
            return;
        } else {
            owner.activity.aliasText.setText(alias);
            SharedPreferences.Editor editor = owner.activity.weiyouPrefs.edit();
            editor.putString("weiyou_alias", alias);
            editor.commit();
            MainActivity.handler.sendEmptyMessage(2);
            DialogUtil.dismissDialog(dialogInterface);
            return;
        }
    }
}
