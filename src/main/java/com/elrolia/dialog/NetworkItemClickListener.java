/*
 * Handles a tap in the router list of RemoteSettingsDialog. It copies the chosen row's type and
 * abbreviation (stored in Lesson's durationMinutes and room) into the dialog, shows the path,
 * saves both to preferences and closes the panel.
 */
package com.elrolia.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Lesson;

final class NetworkItemClickListener implements AdapterView.OnItemClickListener {

    NetworkItemClickListener( RemoteSettingsDialog dialog) {
        owner = dialog;
    }

    public final void onItemClick( AdapterView parent, View view, int position, long id) {
        // With no router list loaded, a tap changes nothing.
        if (owner.routers != null) {
            owner.networkType = ((Lesson) owner.routers.get(position)).getDurationMinutes();
            owner.networkPath = ((Lesson) owner.routers.get(position)).getRoom();
            owner.pathView.setText(owner.networkPath);
            RemoteSettingsDialog.saveNetworkSelection(owner);
            owner.expandPanel.setVisibility(View.GONE);
        }
    }

    private final RemoteSettingsDialog owner;
}
