/*
 * Shows three fixed drawables as choices and marks the one at the selected position with a check
 * image. setSelected moves the mark and refreshes the views through notifyDataSetChanged.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrolia.R;

public final class ImageChoiceAdapter extends BaseAdapter {

    private int extraValue;

    private Context context;

    private ImageChoiceHolder holder;

    /**
     * Position of the marked image, 1 at start. A value outside 0 to 2 marks no image.
     */
    private int selected = 1;

    public Integer[] images = new Integer[]{R.drawable.addtopic,
            R.drawable.addtopic_2, R.drawable.addtopic_3 };

    public ImageChoiceAdapter(Context context, int extraValue) {
        this.context = context;
        this.extraValue = extraValue;
    }

    /**
     * Example: setSelected(0) rebinds the rows so the check shows on the first image and is hidden
     * on the other two.
     */
    public final void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return images.length;
    }

    @Override
    public final Object getItem(int position) {
        return images[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ImageChoiceHolder(this);
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.imagechoice, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.choiceImageView);
            holder.check = (ImageView) convertView
                    .findViewById(R.id.choiceCheck);
            holder.icon.setImageResource(images[position]);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Color.alpha(1) takes the top byte of 1, which is 0, so the background is fully
            // transparent.
            holder.icon.setBackgroundColor(Color.alpha(1));
            convertView.setTag(holder);
        } else {
            holder = (ImageChoiceHolder) convertView.getTag();
        }
        if (position == selected) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check's space, so images don't shift when the mark moves.
            holder.check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
