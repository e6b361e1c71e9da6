/*
 * On any message, fills NearFriendActivity.friends from the values of MainActivity.pendingMap and
 * closes the progress dialog. It then shows either the empty-state view or a fresh IconListAdapter
 * over the list.
 */
package com.elrolia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elrolia.adapter.IconListAdapter;

final class NearFriendHandler extends Handler {
	final NearFriendActivity activity;

	NearFriendHandler(NearFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Values are added without clearing friends first, so a second message appends the map's
		// entries again.
		for (String key : MainActivity.pendingMap.keySet()) {
			this.activity.friends.add(MainActivity.pendingMap.get(key));
		}
		this.activity.progressDialog.dismiss();
		if (0 == this.activity.friends.size()) {
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.listView.setVisibility(View.GONE);
			this.activity.statusView.setVisibility(View.VISIBLE);
		} else {
			this.activity.adapter = new IconListAdapter(this.activity, this.activity.friends);
			this.activity.listView.setAdapter(activity.adapter);
		}
		super.handleMessage(msg);
	}
}
