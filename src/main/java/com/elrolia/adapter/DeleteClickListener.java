/*
 * Removes a transfer row: in mode 0 or 1 a non-null Job at the captured position is cancelled,
 * both branches alike, and in any mode the entry is then removed from DownloadAdapter's list.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Job;

final class DeleteClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final int position;

    DeleteClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View source) {
        if (adapter.mode == 0) {
            if (adapter.items.get(position) != null) {
                ((Job) adapter.items.get(position)).cancel();
            }
        } else if (adapter.mode == 1) {
            if (adapter.items.get(position) != null) {
                ((Job) adapter.items.get(position)).cancel();
            }
        }

        adapter.items.remove(position);
        // Rebinding is needed because every other row's listener captured its old position, which
        // is off by one after the removal.
        adapter.notifyDataSetChanged();
    }
}
