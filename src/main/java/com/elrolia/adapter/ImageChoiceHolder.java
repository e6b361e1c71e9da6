/*
 * Holds the choice image and check mark views of one ImageChoiceAdapter row, together with a
 * reference to that adapter.
 */
package com.elrolia.adapter;

import android.widget.ImageView;

public final class ImageChoiceHolder {
    public ImageView icon;
    public ImageView check;
    final ImageChoiceAdapter adapter;

    public ImageChoiceHolder(ImageChoiceAdapter imageChoiceAdapter) {
       this.adapter = imageChoiceAdapter;

    }

}
