package com.elrolia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elrolia.model.Route;
import com.elrolia.storage.R;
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
            // Failures such as no activity handling the view intent are logged and shown to the
            // user.
            exception.printStackTrace();
            Toast.makeText(owner.activity, R.string.toast_open_file_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
