/*
 * Click handler for one grid tile. It marks the tile checked and returns result code 3 with an
 * "imageId" extra to the caller, then finishes the activity.
 */
package com.elrolia.ui;

import android.content.Intent;
import android.view.View;

import com.elrolia.assist.GridItem;

final class GridItemClickListener implements View.OnClickListener {
	final GridAdapter adapter;
	private final GridItem item;
	private final int position;

	GridItemClickListener(GridAdapter adapter, GridItem gridItem, int position) {
		this.adapter = adapter;
		this.item = gridItem;
		this.position = position;
	}

	@Override
	public final void onClick(View paramActivityView) {
		this.item.setChecked(true);
		Intent resultData = new Intent();
		// "imageId" carries the grid position, not the drawable id; the receiver must look it up
		// in MainActivity.headImageIds.
		resultData.putExtra("imageId", position);
		this.adapter.activity.setResult(3, resultData);
		this.adapter.activity.finish();
	}

}
