package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Ticket;
import com.elrolia.util.IntentUtil;
import com.elrolia.util.SmbHelper;

/**
 * Streams the tapped videoList entry through its HTTP form. It does nothing at the root.
 */
final class HomeListClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    HomeListClickListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (!HomeActivity.atRootDirectory) {
            try {
                String url = SmbHelper.toHttpUrl(((Ticket)activity.videoList.get(i)).getTitle());
                activity.sendBroadcast(IntentUtil.getBroadcastIntent());
                activity.startActivity(IntentUtil.getVideoIntent(url));
            } catch (Exception e) {
                // Failures are only logged, with no toast.
                e.printStackTrace();
            }
        }
    }
}
