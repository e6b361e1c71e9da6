/*
 * Makes the media list of RemoteSettingsDialog single-choice. Every Batch is unmarked, then only
 * the tapped one gets archived = true.
 */
package com.elrolia.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.elrolia.model.Batch;

final class RemoteListItemClickListener implements AdapterView.OnItemClickListener {

    RemoteListItemClickListener( RemoteSettingsDialog dialog) {
        owner = dialog;
    }

    public final void onItemClick( AdapterView parent, View view, int position, long id) {
        // startTransfer later picks the first archived item, so leaving exactly one marked decides
        // what is sent.
        if (owner.mediaFiles != null) {
            for (int i = 0; i < owner.mediaFiles.size(); i++) {
                ((Batch) owner.mediaFiles.get(i)).setArchived(false);
            }
            ((Batch) owner.mediaFiles.get(position)).setArchived(true);
            // Redraws the rows so the adapter shows the new selection.
            owner.mediaAdapter.notifyDataSetChanged();
        }
    }

    private final RemoteSettingsDialog owner;
}
