/*
 * Holds the two layouts and the title and URL text views of one search result row, plus its
 * adapter.
 */
package com.elrolia.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SearchResultViewHolder {
	final SearchResultAdapter adapter;
	LinearLayout topLayout;
	LinearLayout itemLayout;
	TextView titleView;
	TextView urlView;

	SearchResultViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
}
