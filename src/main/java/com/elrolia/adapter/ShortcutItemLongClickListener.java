/*
 * Starts a drag in the grid when a shortcut row is long-pressed; startDrag's result tells Android
 * whether the press was consumed.
 */
package com.elrolia.adapter;

import android.view.View;

final class ShortcutItemLongClickListener implements View.OnLongClickListener {
    final ShortcutAdapter adapter;

    ShortcutItemLongClickListener(ShortcutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        return adapter.gridView.startDrag();
    }
}
