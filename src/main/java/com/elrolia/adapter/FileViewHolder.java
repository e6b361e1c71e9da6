/*
 * Caches the four child views of one FileListAdapter row, which getView fills and stores as the
 * row's tag, along with a reference to the adapter that built it.
 */
package com.elrolia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder {
    CheckBox checkBox;

    ImageView icon;

    TextView subtitle;

    TextView title;

    final FileListAdapter adapter;

    public FileViewHolder(FileListAdapter fileListAdapter) {
        this.adapter = fileListAdapter;
    }

}
