/*
 * Flips the auto-retry flag of the Job at its captured position when a mode 0 row's checkbox is
 * clicked in DownloadAdapter's select mode, while the CheckBox toggles its own display.
 */
package com.elrolia.adapter;

import android.view.View;

import com.elrolia.model.Job;

final class CheckToggleListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    private final int position;

    CheckToggleListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        ((Job) adapter.items.get(position)).setAutoRetry(!((Job) adapter.items
                .get(position)).isAutoRetry());
    }
}
