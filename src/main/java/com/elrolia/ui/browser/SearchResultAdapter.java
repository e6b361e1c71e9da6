/*
 * Lists the search activity's engineList, in which each entry is a Map with "image", "name" and
 * "small_image" values. getView inflates or recycles a row, caches its views in a ViewHolder, and
 * fills in the background and the name. It also tags the row with the small image id and the name,
 * so that SearchItemClickListener can read them back on a tap.
 */
package com.elrolia.ui.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.storage.R;

import java.util.Map;

final class SearchResultAdapter extends BaseAdapter {

    final BrowserSearchActivity activity;

    SearchResultAdapter(final BrowserSearchActivity a) {
        this.activity = a;
    }

    public final int getCount() {
        return activity.engineList.size();
    }

    public final Object getItem(final int position) {
        return activity.engineList.get(position);
    }

    public final long getItemId(final int position) {
        // Item ids are simply the row positions.
        return (long) position;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View localView = convertView;

        // A row is inflated only when there is no view to recycle; recycled rows reuse the holder
        // stored in their default tag.
        if (convertView == null) {
            localView = LayoutInflater.from(activity).inflate(R.layout.web_browser_search_item, null);
            holder = new ViewHolder(activity);
            holder.container = (LinearLayout) localView.findViewById(R.id.search_item_container);
            // The name TextView is found under the id app_small_image, the same id that is later
            // used as the tag key for the image.
            holder.nameView = (TextView) localView.findViewById(R.id.app_small_image);
            localView.setTag(holder);
        } else {
            holder = (ViewHolder) localView.getTag();
        }

        holder.container.setBackgroundResource(((Integer) ((Map) activity.engineList.get(position)).get("image")).intValue());
        holder.nameView.setText(((Map) activity.engineList.get(position)).get("name").toString());
        // Keyed tags are stored separately from the default tag, so the holder set by
        // setTag(holder) stays intact.
        localView.setTag(R.id.app_small_image, (Integer) ((Map) activity.engineList.get(position)).get("small_image"));
        localView.setTag(R.id.search_item_container, ((Map) activity.engineList.get(position)).get("name").toString());
        return localView;
    }

}
