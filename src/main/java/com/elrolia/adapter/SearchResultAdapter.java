/*
 * Lists Credentials search results, using getUsername as the title and getPassword as the URL
 * text, with the first occurrence of the keyword highlighted in each. On every bind the row's top
 * layout and item layout each get a new listener bound to that position. sendBrowserAction, which
 * the top layout's listener calls, broadcasts BROWSER_ACTION_AUTO_URL with the row's getPassword
 * value as browser_url and the caller's label as browser_from.
 */
package com.elrolia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.model.Credentials;

import java.util.List;

public final class SearchResultAdapter extends BaseAdapter {
	private List items;
	/**
	 * Created once in the constructor from the given context and reused for every row.
	 */
	private LayoutInflater inflater = null;
	private SearchResultViewHolder holder;
	private String keyword;
	private Context context;

	public SearchResultAdapter(Context context, List results,  String keyword) {
		this.context = context;
		this.items = results;
		this.keyword = keyword;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * position must be a valid index into items.
	 */
	public final void sendBrowserAction(int position, String from) {
		Intent intent = new Intent();
		intent.setAction("BROWSER_ACTION_AUTO_URL");
        intent.putExtra("browser_url", ((Credentials) items.get(position)).getPassword());
        intent.putExtra("browser_from", from);
        context.sendBroadcast(intent);
	}

	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int position) {
		// Unlike the other adapters in this package, this returns the list element itself.
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SearchResultViewHolder(this);
			convertView = inflater.inflate(2130903097, null);
			holder.topLayout = (LinearLayout) convertView.findViewById(2131427726);
			holder.itemLayout = (LinearLayout) convertView.findViewById(2131427729);
			holder.titleView = (TextView) convertView.findViewById(2131427727);
			holder.urlView = (TextView) convertView.findViewById(2131427728);
			convertView.setTag(holder);
		} else
			holder = (SearchResultViewHolder)(convertView.getTag());
		String url = ((Credentials) items.get(position)).getPassword();
		String title = ((Credentials) items.get(position)).getUsername();
		// indexOf finds only the first match and returns -1 when there is none; for example,
		// "abc.example" with keyword "example" gives 4, and the span covers 4 to 11. keyword must
		// not be null.
		int urlIndex = url.indexOf(keyword);
		int titleIndex = title.indexOf(keyword);
		if (urlIndex >= 0) {
			SpannableStringBuilder spanUrl = new SpannableStringBuilder(url);
			// 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the colour is an opaque ARGB value.
			spanUrl.setSpan(new ForegroundColorSpan(0xff2b6fd5), urlIndex, urlIndex
					+ keyword.length(), 33);
			holder.urlView.setText(spanUrl);
		} else
			holder.urlView.setText(((Credentials) items.get(position))
					.getPassword());

		if (titleIndex >= 0) {
			SpannableStringBuilder spanTitle = new SpannableStringBuilder(title);
			spanTitle.setSpan(new ForegroundColorSpan(0xff2b6fd5), titleIndex,
					titleIndex + keyword.length(), 33);
			holder.titleView.setText(spanTitle);
		} else
			holder.titleView.setText(((Credentials) items.get(position))
					.getUsername());
		// Both listeners are recreated on every bind so that a recycled row acts on its current
		// position.
		holder.topLayout.setOnClickListener(new SearchResultClickListener(this,
				position));
		holder.itemLayout.setOnClickListener(new SearchResultItemClickListener(this,
				position));
		return convertView;
	}
}
