/*
 * Click listener that forwards every click on its view to AddAppActivity.navigateToUrl on the
 * activity it was built with.
 */
package com.elrolia.ui.browser;

import android.view.View;

final class AddAppClickListener implements View.OnClickListener {
    final AddAppActivity activity;

    AddAppClickListener(AddAppActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.navigateToUrl();
    }
}
