/*
 * While the slider is open, shows a nickname dialog prefilled with the current aliasText. Confirm
 * goes to NicknameConfirmListener, which is given the EditText so it can read the new name; cancel
 * goes to NicknameCancelListener.
 */
package com.elrolia.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

final class NicknameClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    NicknameClickListener(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    public final void onClick(View view) {
        if (activity.slider.isOpen()) {
            LayoutInflater layoutinflater = (LayoutInflater) activity
                    .getSystemService("layout_inflater");
            View aliasView = layoutinflater.inflate(
                    0x7f03004d, null);
            EditText AliasEdit = (EditText) aliasView
                    .findViewById(0x7f0b01db);
            AliasEdit.setText(activity.aliasText.getText().toString());
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            // setCanceledOnTouchOutside(false) is applied to the dialog returned by show(), so a
            // tap outside the dialog does not close it.
            builder.setView(aliasView).setTitle("\u4FEE\u6539\u6635\u79F0\uFF1A")
                    .setPositiveButton(0x7f0c0018, new NicknameConfirmListener(this, AliasEdit))
                    .setNegativeButton(0x7f0c0019, new NicknameCancelListener(this)).show().setCanceledOnTouchOutside(false);
        }
    }
}
