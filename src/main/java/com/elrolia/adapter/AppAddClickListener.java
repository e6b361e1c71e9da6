/*
 * Handles a tap on the action button of an AppListAdapter row. An inactive account is passed to
 * AddAppActivity.getItemId. A result of 0 marks the adapter's entry active, refreshes the list and
 * shows a toast. A result of -2 shows a toast built around the adapter's maxHomeItems. An active
 * account instead opens BrowserActivity, with the account's getEmail value as the "url" extra.
 */
package com.elrolia.adapter;

import android.content.Intent;
import android.view.View;

import com.elrolia.model.Account;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BrowserActivity;

final class AppAddClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final Account item;
	private final int position;

	AppAddClickListener(AppListAdapter adapter, Account accountEntry, int position) {
		this.adapter = adapter;
		item = accountEntry;
		this.position = position;
	}

	public final void onClick(View arg) {
		int ret;
		if (!item.isActive()) {
			AddAppActivity addAppActivity = new AddAppActivity();
			ret = addAppActivity.getItemId(item);
			if (ret == 0) {
				((Account) adapter.items.get(position)).setActive(true);
				adapter.notifyDataSetChanged();
				adapter.showToast(adapter.context, adapter.context
						.getString(2131493261));
			} else if (ret == -2) {
				adapter.showToast(adapter.context, "主屏最多显示"
						+ adapter.maxHomeItems + "个,请移除后添加");
			}
		} else {
			Intent intent = new Intent(adapter.context, BrowserActivity.class);
			intent.putExtra("url", item.getEmail());
			intent.putExtra("isFrist", true);
			adapter.context.startActivity(intent);
		}

	}
}
