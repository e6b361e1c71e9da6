/*
 * Caches the child views of one DownloadAdapter row so getView looks them up only once per
 * inflated row. An instance is stored as that row's tag, and getView fills it field by field.
 */
package com.elrolia.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ViewHolder {
    public TextView name;
    public TextView percent;
    public ProgressBar progressBar;
    public TextView speed;
    public LinearLayout actionLayout; // delete action
    public ImageView icon;
    public TextView pathText; // target path
    public TextView statusText; // storage location message
    public CheckBox checkBox; // multi-select
    final DownloadAdapter adapter;

    public ViewHolder(DownloadAdapter adapter) {
        this.adapter = adapter;
    }
}
