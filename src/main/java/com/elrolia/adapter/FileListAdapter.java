/*
 * Binds TransferState items to file_listview_item rows. Each row shows the file name, a decimal
 * size subtitle only for values above 10240, a checkbox that mirrors the paused flag, and an icon
 * that RouterCommandManager.getStateIcon picks from the retry count. The checkbox shows only in
 * edit mode. Clicking it runs FileCheckClickListener, which reads the public items list directly
 * and flips the item's paused flag.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.R;
import com.elrolia.model.TransferState;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

import java.util.List;

public final class FileListAdapter extends BaseAdapter {

    /**
     * Class variables.
     */
    public List items;

    private Context context;
    /**
     * Holds the holder of the row bound last; each getView overwrites it, so it has no meaning
     * between calls.
     */
    private FileViewHolder holder;

    public boolean editMode;

    public FileListAdapter(Context context, List items, boolean edit) {
        this.context = context;
        this.items = items;
        this.editMode = edit;
    }

    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        // Returns the boxed position, not the TransferState; code that needs the item reads items
        // directly.
        return position;
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new FileViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.file_listview_item, null);
            this.holder.title = (TextView) convertView.findViewById(R.id.item_title);
            this.holder.subtitle = (TextView) convertView.findViewById(R.id.subTitle);
            this.holder.checkBox = (CheckBox) convertView.findViewById(R.id.checked);
            this.holder.icon = (ImageView) convertView.findViewById(R.id.fileIcon);
            convertView.setTag(this.holder);
        } else {
            this.holder = (FileViewHolder) convertView.getTag();
        }
        this.holder.title.setText(((TransferState) this.items.get(position)).getFileName());

        long length = ((TransferState) this.items.get(position)).getStartTime();

        // Example: 10240 hides the subtitle, and 10241 shows FormatUtils.formatSizeDecimal(10241).
        // GONE also removes the subtitle's space from the row.
        if (length <= 1024 * 10) {
            this.holder.subtitle.setVisibility(View.GONE);
        } else {
            this.holder.subtitle.setVisibility(View.VISIBLE);
            this.holder.subtitle.setText(FormatUtils.formatSizeDecimal(length));
        }

        this.holder.checkBox.setChecked(((TransferState) this.items.get(position)).isPaused());
        if (this.editMode) {
            this.holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // Here editMode is false, so the hidden checkbox is cleared instead of keeping the
            // paused state set above.
            this.holder.checkBox.setChecked(this.editMode);
            this.holder.checkBox.setVisibility(View.GONE);
        }

        this.holder.icon.setBackgroundResource(RouterCommandManager.getInstance().getStateIcon(((TransferState) this.items.get(position)).getRetries()));

        // Attached on every bind, even while hidden, so a recycled checkbox acts on its current
        // position.
        this.holder.checkBox.setOnClickListener(new FileCheckClickListener(this, position));

        return convertView;
    }

}
