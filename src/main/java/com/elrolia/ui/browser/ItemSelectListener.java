/*
 * Item-click listener for NetDownloadManagerActivity's network list. The tapped Lesson supplies
 * networkType from getDurationMinutes and networkPath from getRoom. The path is shown in pathText,
 * the loading layout appears, and applyNetworkSelection applies the choice.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Lesson;

final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final NetDownloadManagerActivity activity;

    ItemSelectListener(NetDownloadManagerActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Taps do nothing while networkList is null.
        if (activity.networkList != null) {
            activity.networkType = ((Lesson) activity.networkList.get(position)).getDurationMinutes();
            activity.networkPath = ((Lesson) activity.networkList.get(position)).getRoom();
            activity.pathText.setText(activity.networkPath);
            activity.loadingLayout.setVisibility(0);
            NetDownloadManagerActivity.applyNetworkSelection(activity);
        }
    }
}
