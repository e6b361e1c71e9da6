/*
 * Handles a tap on the action button of a SelectableAppAdapter row, following the same flow as
 * AppAddClickListener with one added check. Before adding an inactive account, it asks
 * DatabaseDao.hasNavigation whether the account's getEmail value is already stored; if it is, only
 * a toast is shown. Otherwise a getItemId result of 0 marks the row active and refreshes the list.
 * A result of -2 shows a message made of two string resources wrapped around maxHomeItems. Active
 * accounts open BrowserActivity with the value as "url".
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;

import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BrowserActivity;

final class AppItemClickListener implements View.OnClickListener {
	final SelectableAppAdapter adapter;
	private final Account item;
	private final int position;

	AppItemClickListener(SelectableAppAdapter adapter, Account data, int pos) {
		this.adapter = adapter;
		item = data;
		this.position = pos;
	}

	public final void onClick(View arg) {
		int ret;
		// The lookup is written to the adapter's shared existsOnHome field, so that field always
		// reflects the row tapped last. The lookup runs even for active accounts, whose branch
		// does not read it.
		adapter.existsOnHome = DatabaseDao.hasNavigation(item.getEmail());
		if (!item.isActive()) {
			if (!adapter.existsOnHome) {
				AddAppActivity addAppActivity = new AddAppActivity();
				ret = addAppActivity.getItemId(item);
				if (ret == 0) {
					((Account) adapter.items.get(this.position)).setActive(true);
					adapter.notifyDataSetChanged();
					adapter.showToast(adapter.context, adapter.context
							.getString(2131493261));
				} else if (ret == -2) {
					adapter.showToast(adapter.context,adapter.context.getString(2131493262) + adapter.maxHomeItems + adapter.context.getString(2131493263));
				}
			} else {
				adapter.showToast(adapter.context,adapter.context.getString(2131493098));
			}
		} else {
			Intent intent = new Intent(adapter.context, BrowserActivity.class);
			intent.putExtra("url", item.getEmail());
			intent.putExtra("isFrist", true);
			adapter.context.startActivity(intent);
		}

	}
}
