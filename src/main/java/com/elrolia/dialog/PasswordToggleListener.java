/*
 * Toggles the password field between masked and visible text, using LoginDialog.busy as the
 * "currently visible" flag and swapping the eye icon to match.
 */
package com.elrolia.dialog;

import android.view.View;

import com.elrolia.R;

final class PasswordToggleListener implements View.OnClickListener {

    PasswordToggleListener(LoginDialog loginDialog) {
        owner = loginDialog;
    }

    public void onClick(View v) {
        if (!owner.busy) {
            owner.closeIcon.setImageResource(R.drawable.eye_open);
            owner.busy = true;
            // 145 is text with the visible-password variation; 129 (below) is masked text password.
            owner.passwordEdit.setInputType(145);
        } else {
            owner.closeIcon.setImageResource(R.drawable.eye_close);
            owner.busy = false;
            owner.passwordEdit.setInputType(129);
        }
        LoginDialog loginDialog = owner;
        // The cursor is moved back to the end after the input type changes, so further typing
        // continues after the existing text.
        loginDialog.passwordEdit.setSelection(loginDialog.passwordEdit.length());
    }

    final LoginDialog owner;
}
