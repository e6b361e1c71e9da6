/*
 * Builds and shows a five-item menu for one list entry, with labels read from string resources.
 * MenuClickListener receives the chosen index, 0 to 4, and reads activity, dir and position back
 * from this object.
 */
package com.elrolia.ui;

import android.app.AlertDialog;

import java.util.List;

public final class ItemMenuDialog {
    final HomeActivity activity;
    String[] labels;
    String dir;
    int position;
    private int mode;

    public ItemMenuDialog(HomeActivity homeActivity, List list, int i, String str, int i2) {
        this.activity = homeActivity;
        this.labels = new String[]{homeActivity.getString(2131492898), homeActivity.getString(2131492934), homeActivity.getString(2131492885), homeActivity.getString(2131492932), homeActivity.getString(2131492884)};
        this.dir = str;
        this.position = i;
        this.mode = i2;
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity.context);
        builder.setItems(this.labels, new MenuClickListener(this, list, i2));
        builder.create().show();
    }
}
