/*
 * Flips the auto-retry flag of the Job at its captured position when a mode 1 row's checkbox is
 * clicked in DownloadAdapter's select mode; its body matches CheckToggleListener's.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Job;

final class SecondCheckToggleListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final int position;

    SecondCheckToggleListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ((Job) adapter.items.get(position)).setAutoRetry(!((Job) adapter.items
                .get(position)).isAutoRetry());
    }
}
