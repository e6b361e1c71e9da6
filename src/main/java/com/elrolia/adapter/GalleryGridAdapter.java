/*
 * Binds Ticket items to GridItem cells in an image grid. Each Ticket's title is passed to
 * SmbHelper.toHttpUrl and the result to the AsyncImageLoader's showCached, and its resolved flag
 * is the cell's checked state. A GalleryGridClickListener built on each bind either toggles that
 * flag or opens the gallery, writing the selectedPath and galleryIntent fields kept on this
 * adapter.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrolia.assist.AsyncImageLoader;
import com.elrolia.assist.GridItem;
import com.elrolia.model.Ticket;
import com.elrolia.util.FileInfoLoader;
import com.elrolia.util.SmbHelper;

import java.util.List;

public final class GalleryGridAdapter extends BaseAdapter {
    String selectedPath;
    Intent galleryIntent = null;
    Context context = null;

    List items = null;
    private String thumbPath = "";
    private SmbHelper fileHelper = null;
    private AsyncImageLoader imageDisplayer = null;
    FileInfoLoader thumbLoader = null;

    public GalleryGridAdapter(Context context, List items, AsyncImageLoader imageDisplayer) {
        super();
        this.context = context;
        this.items = items;
        this.imageDisplayer = imageDisplayer;
        fileHelper = new SmbHelper(context);
        thumbLoader = new FileInfoLoader(context);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the Ticket; code that needs the Ticket must read items.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridItem item;
        if (convertView == null) {
            item = new GridItem(this.context);
        } else {
            // A recycled view is the GridItem itself, because getView returns the GridItem as the
            // cell view.
            item = (GridItem) convertView;
        }
        // The tag holds the raw title, not the URL derived from it below.
        item.image.setTag(((Ticket) items.get(position)).getTitle());

        item.setChecked(((Ticket) items.get(position)).isResolved());
        
        item.setOnClickListener(new GalleryGridClickListener(this, position, item));

        // Rewritten on every bind, so the field holds only the most recently bound cell's URL.
        thumbPath = fileHelper.toHttpUrl(((Ticket) items.get(position)).getTitle());
        imageDisplayer.showCached(thumbPath, item.image);

        return item;
    }

}
