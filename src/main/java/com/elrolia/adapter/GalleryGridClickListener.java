/*
 * Handles a tap on a gallery grid cell. When HomeActivity's static atRootDirectory flag is set,
 * the tap toggles the Ticket's resolved flag, moves HomeActivity's static selectedIndex by one to
 * match, and refreshes the count shown in HomeActivity.statusText. Otherwise it opens
 * GalleryActivity with the cell's position and the Ticket's title as imagePath.
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;

import com.elrolia.assist.AsyncImageLoader;
import com.elrolia.assist.GridItem;
import com.elrolia.model.Ticket;
import com.elrolia.ui.GalleryActivity;
import com.elrolia.ui.HomeActivity;

final class GalleryGridClickListener implements View.OnClickListener {
    final GalleryGridAdapter adapter;
    private final int position;
    private final GridItem item;
    
    GalleryGridClickListener(GalleryGridAdapter adapter, int position, GridItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (HomeActivity.atRootDirectory) {
            final Ticket newSessionHeader = ((Ticket) adapter.items.get(position));
            boolean selected = !(newSessionHeader.isResolved()); // toggle the selection

            // The counter stays in step with the resolved flags only while every toggle goes
            // through this branch.
            if (selected) {
                HomeActivity.selectedIndex++;
            } else {
                HomeActivity.selectedIndex--;
            }

            ((Ticket) adapter.items.get(position)).setResolved(selected);
            // Both the model and the cell are updated, since the cell is not rebound until the
            // adapter refreshes.
            item.setChecked(selected);
            adapter.thumbLoader.showSelectionCount(true, HomeActivity.selectedIndex, HomeActivity.statusText);
        } else {
            adapter.selectedPath = ((Ticket) adapter.items.get(position)).getTitle();
            try {
                adapter.galleryIntent = new Intent();
                adapter.galleryIntent.setClass(adapter.context, GalleryActivity.class);
                adapter.galleryIntent.putExtra("position", position);
                adapter.galleryIntent.putExtra("imagePath", adapter.selectedPath);
                // Image loading is paused before the gallery starts; the static flag is not
                // cleared here, even when the start fails and is only logged.
                AsyncImageLoader.loadingPaused = true;
                adapter.context.startActivity(adapter.galleryIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
    }
}
