/*
 * Flips the checked flag of the request at a fixed position in the adapter dialog's request list
 * when the row's box is tapped.
 */
package com.elrolia.net;

import android.view.View;

//请求列表复选框点击事件监听器
final class RequestCheckListener implements View.OnClickListener {
	final RequestListAdapter adapter;
	private final int position;

	RequestCheckListener(RequestListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		TransferItem item = (TransferItem) adapter.dialog.requests.get(position);
		item.setChecked(!item.isChecked());
	}
}
