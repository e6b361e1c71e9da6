/*
 * Builds the home view's context menu with four entries in group 0, item ids 1 to 4, all at order
 * 0, their labels read from string resources through activity.resources.
 */
package com.elrolia.ui;

import android.view.ContextMenu;
import android.view.View;

final class HomeContextMenuListener implements View.OnCreateContextMenuListener {
    final HomeActivity activity;

    HomeContextMenuListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        // Android hands these item ids to the selection callback, so changing an id changes which
        // action its label triggers.
        contextmenu.add(0, 1, 0, activity.resources.getString(2131492898));
        contextmenu.add(0, 2, 0, activity.resources.getString(2131492934));
        contextmenu.add(0, 3, 0, activity.resources.getString(2131492885));
        contextmenu.add(0, 4, 0, activity.resources.getString(2131492932));
    }
}
