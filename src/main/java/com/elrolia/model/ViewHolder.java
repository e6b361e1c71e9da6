/*
 * Keeps references to one list row's icon, title, subtitle and checkbox views as public fields,
 * each null until a caller assigns it.
 */
package com.elrolia.model;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView icon;

    public TextView title;

    public TextView subtitle;

    public CheckBox checkBox;
}
