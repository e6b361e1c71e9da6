/*
 * Opens MusicActivity for a tapped row, and does nothing while LocalFileActivity.loading is true.
 * The tapped position is passed through localPrefs rather than the intent: the editor is cleared,
 * type and id are written and committed, and only then is startActivity called.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class LocalFileClickListener2 implements android.widget.AdapterView.OnItemClickListener {

    final LocalFileHandler owner;

    LocalFileClickListener2(LocalFileHandler localFileHandler) {
        this.owner = localFileHandler;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        try {
            if (!LocalFileActivity.loading) {
                Intent intent = new Intent(owner.activity, MusicActivity.class);
                intent.putExtra("type", "LocalFileActivity");
                SharedPreferences.Editor editor = owner.activity.localPrefs.edit();
                // clear() drops every earlier key in localPrefs, so after the commit only type and
                // id remain.
                editor.clear();
                editor.putString("type", "LocalFileActivity");
                editor.putInt("id", i);
                editor.commit();
                owner.activity.startActivity(intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
