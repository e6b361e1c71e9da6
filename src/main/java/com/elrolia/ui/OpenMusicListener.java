/*
 * Opens MusicActivity for the current track, passing MusicService.playIndex as "id" and the type
 * saved in localPrefs, or "LocalFileActivity" if none is saved; FileItemClickListener saves
 * "Local_catalogue" there.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;

import com.elrolia.service.MusicService;

final class OpenMusicListener implements View.OnClickListener {
    final LocalFileActivity activity;

    OpenMusicListener(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("id", MusicService.playIndex);
        intent.putExtra("type", activity.localPrefs.getString("type", "LocalFileActivity"));
        activity.startActivity(intent);
    }
}
