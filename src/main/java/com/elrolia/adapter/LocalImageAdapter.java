/*
 * Binds Session2 items to GridItem cells for local images. The item's id, as a string, tags the
 * image and is the first argument to the ThumbnailLoader's displayImage, followed by the session
 * key, which the click listener also sends as imagePath. The revoked flag is the cell's checked
 * state. A LocalImageClickListener built on each bind reads images, imagePath, activity and
 * thumbLoader through this adapter.
 */
package com.elrolia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrolia.assist.GridItem;
import com.elrolia.assist.ThumbnailLoader;
import com.elrolia.model.Session2;
import com.elrolia.util.FileInfoLoader;

import java.util.List;

public final class LocalImageAdapter extends BaseAdapter {

    private Context context;
    List images;
    String imagePath;
    public ThumbnailLoader imageLoader;
    public Activity activity;
    FileInfoLoader thumbLoader = null;

    public LocalImageAdapter(Activity activity, Context context, List images, ThumbnailLoader imageLoader) {
        this.activity = activity;
        this.context = context;
        this.imageLoader = imageLoader;
        this.images = images;
        thumbLoader = new FileInfoLoader(context);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the Session2.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridItem item;
        if (convertView == null) {
            item = new GridItem(this.context);
        } else {
            // A recycled view is the GridItem itself, since getView returns it as the cell view.
            item = (GridItem) convertView;
        }

        item.image.setTag(new StringBuilder(String.valueOf(((Session2) images.get(position)).getId())).toString());

        imageLoader.displayImage(new StringBuilder(String.valueOf(((Session2) images.get(position)).getId())).toString(),
                ((Session2) images.get(position)).getSessionKey(), item.image);

        item.setChecked(((Session2) images.get(position)).isRevoked());
        
        item.setOnClickListener(new LocalImageClickListener(this, position, item));

        return item;
    }

}
