/*
 * Click handler that reopens MusicActivity, passing the service's static playIndex as "id".
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;

import com.elrolia.service.MusicService;

final class MusicOpenClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MusicOpenClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("id", MusicService.playIndex);
        // The type is whatever the last list click stored in homePrefs, such as "Home_catalogue"
        // or "HomeActivity", or "LocalFileActivity" when nothing was stored.
        intent.putExtra("type", activity.homePrefs.getString("type", "LocalFileActivity"));
        activity.startActivity(intent);
    }
}
