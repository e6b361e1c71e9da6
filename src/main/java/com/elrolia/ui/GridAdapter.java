/*
 * Grid adapter that shows one tile per drawable id in the static MainActivity.headImageIds list.
 * getItem and getItemId both return the position itself.
 */
package com.elrolia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrolia.assist.GridItem;

final class GridAdapter extends BaseAdapter {

	private Context context = null;
	final HeaderImageActivity activity;

	GridAdapter(HeaderImageActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return MainActivity.headImageIds.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return paramInt;
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		GridItem imageView;
		// A recycled convertView is cast straight to GridItem, so this grid must only ever hand
		// back GridItem views.
		if (convertView == null) {
			imageView = new GridItem(context);
		} else {
			imageView = (GridItem) convertView;
		}
		imageView.image.setImageResource((Integer) MainActivity.headImageIds
				.get(position));

		// A new listener is attached on every bind. A recycled tile therefore always reports its
		// current position, not the one it was first created for.
		imageView.setOnClickListener(new GridItemClickListener(this, imageView,
				position));

		return imageView;
	}

}
