/*
 * Forwards a tap on a result row's top layout to SearchResultAdapter.sendBrowserAction for the
 * captured position, labelling the origin "url".
 */
package com.elrolia.adapter;

import android.view.View;

final class SearchResultClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchResultClickListener(SearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View arg) {
		this.adapter.sendBrowserAction(this.position, "url");
	}
}
