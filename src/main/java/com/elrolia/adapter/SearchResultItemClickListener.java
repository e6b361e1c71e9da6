/*
 * Click handler bound to one row position; a click asks the adapter to send a browser action
 * tagged "input" for that row.
 */
package com.elrolia.adapter;

import android.view.View;

final class SearchResultItemClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;

	SearchResultItemClickListener(SearchResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View arg) {
		this.adapter.sendBrowserAction(this.position, "input");
	}
}
