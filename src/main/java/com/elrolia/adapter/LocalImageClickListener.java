/*
 * Handles a tap on a local image cell. In edit mode the Session2's revoked flag serves as its
 * selection: it is toggled, and the count is kept in LocalFileActivity's static selectedCount and
 * shown in pathView. Outside edit mode the tap opens GalleryForLocalActivity at the tapped
 * position, with the item's session key as imagePath.
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;

import com.elrolia.assist.GridItem;
import com.elrolia.model.Session2;
import com.elrolia.ui.GalleryForLocalActivity;
import com.elrolia.ui.LocalFileActivity;

final class LocalImageClickListener implements View.OnClickListener {
    final LocalImageAdapter adapter;
    private final int position;
    private final GridItem item;
    
    LocalImageClickListener(LocalImageAdapter adapter, int position, GridItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // LocalFileActivity.editMode decides between toggling the selection and opening the
        // gallery.
        if (LocalFileActivity.editMode) {
            final Session2 newSessionHeader = ((Session2) adapter.images.get(position));

            boolean checked = !(newSessionHeader.isRevoked()); // toggle the selection

            // CheckedToggleListener moves the same static selectedCount, so both selection paths
            // feed one total.
            if (checked) {
                LocalFileActivity.selectedCount++;
            } else {
                LocalFileActivity.selectedCount--;
            }

            newSessionHeader.setRevoked(checked);
            item.setChecked(checked);
            adapter.thumbLoader.showSelectionCount(true, LocalFileActivity.selectedCount, LocalFileActivity.pathView);
        } else {
            adapter.imagePath = ((Session2) adapter.images.get(position)).getSessionKey();
            try {
                Intent intent = new Intent();
                // Started from the adapter's Activity rather than its Context; a failing start is
                // only logged.
                intent.setClass(adapter.activity, GalleryForLocalActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("imagePath", adapter.imagePath);
                adapter.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
