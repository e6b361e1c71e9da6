/*
 * Starts MusicActivity for the tapped row by writing the row index as "id" into the "local"
 * preferences and the type "HomeActivity" into homePrefs, each cleared first and committed before
 * the activity starts; the intent carries the same type.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class HomeLocalClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeLocalClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Ignored at the root; any exception is only logged.
        if (!HomeActivity.atRootDirectory) {
            try {
                Intent intent = new Intent(activity, MusicActivity.class);
                // Mode 0 is Context.MODE_PRIVATE; only the row index is stored, with no path or
                // title, unlike the music branch of HomeFileClickListener.
                SharedPreferences.Editor editor = activity.getSharedPreferences("local", 0).edit();
                editor.clear();
                editor.putInt("id", i);
                editor.commit();
                intent.putExtra("type", "HomeActivity");
                SharedPreferences.Editor typeEditor = activity.homePrefs.edit();
                typeEditor.clear();
                typeEditor.putString("type", "HomeActivity");
                typeEditor.commit();
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
