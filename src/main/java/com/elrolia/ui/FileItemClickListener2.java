package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Route;
import com.elrolia.util.IntentUtil;

/**
 * Opens a tapped entry of videoItems in an external viewer, but only while no directory load is
 * running.
 */
final class FileItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

    final LocalFileHandler owner;

    FileItemClickListener2(LocalFileHandler localFileHandler) {
        this.owner = localFileHandler;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        try {
            if (!LocalFileActivity.loading) {
                String s1 = ((Route) owner.activity.videoItems.get(i)).getCarrier();
                // A media scan broadcast goes out before the view intent is started.
                owner.activity.sendBroadcast(IntentUtil.buildScanIntent());
                owner.activity.startActivity(IntentUtil.buildViewIntent((new StringBuilder("file://")).append(s1).toString()));
            }
        } catch (Exception exception) {
            // Failures such as no activity handling the view intent are only logged.
            exception.printStackTrace();
        }
    }
}
