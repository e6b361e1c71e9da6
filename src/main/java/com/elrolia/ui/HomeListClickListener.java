/*
 * Plays the tapped entry of activity.videoList: its title is converted by SmbHelper.toHttpUrl, an
 * IntentUtil broadcast is sent, and the video intent is started with that HTTP address.
 */
package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.model.Ticket;
import com.elrolia.storage.R;
import com.elrolia.util.IntentUtil;
import com.elrolia.util.SmbHelper;

final class HomeListClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeListClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Taps are ignored while the static atRootDirectory flag is true.
        if (!HomeActivity.atRootDirectory) {
            try {
                String url = SmbHelper.toHttpUrl(((Ticket)activity.videoList.get(i)).getTitle());
                activity.sendBroadcast(IntentUtil.getBroadcastIntent());
                activity.startActivity(IntentUtil.getVideoIntent(url));
            } catch (Exception e) {
                // Failures, such as no player for the video, are logged and shown to the user.
                e.printStackTrace();
                Toast.makeText(activity, R.string.toast_open_file_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
