/*
 * Starts a grid drag when a shortcut icon is long-pressed in edit mode, returning startDrag's
 * result as the consumed flag.
 */
package com.elrolia.adapter;

import android.view.View;

final class ShortcutLongClickListener implements View.OnLongClickListener {
    final ShortcutAdapter adapter;

    ShortcutLongClickListener(ShortcutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        return adapter.gridView.startDrag();
    }
}
