/*
 * Toggles the soft keyboard's visibility through the search activity's InputMethodManager when the
 * timer fires. run() executes on the Timer's background thread, not on the UI thread.
 */
package com.elrolia.ui.browser;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

    final BrowserSearchActivity activity;

    ShowKeyboardTask(final BrowserSearchActivity a) {
        this.activity = a;
    }

    public final void run() {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
