/*
 * Stacks a full-size picture and a corner check mark in a frame; setChecked toggles the mark, and
 * the cell's height follows its width.
 */
package com.elrolia.assist;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// Square grid cell: a cropped picture with a tick in the corner while it is checked.
public class GridItem extends FrameLayout {
    public ImageView image;
    private final ImageView checkMark;

    public GridItem(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        checkMark = new ImageView(context);
        checkMark.setImageResource(android.R.drawable.checkbox_on_background);
        // GONE rather than invisible, so the mark takes no layout space until checked.
        checkMark.setVisibility(GONE);
        addView(checkMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setChecked(boolean checked) {
        checkMark.setVisibility(checked ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the cell square: an exact width of 300
        // gives a height of 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
