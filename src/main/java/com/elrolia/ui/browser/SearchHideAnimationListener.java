/*
 * Makes the search activity's popup layout INVISIBLE when its hide animation ends. The popup stops
 * showing only after animating out, and it keeps its layout space.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class SearchHideAnimationListener extends AnimationAdapter {

    final BrowserSearchActivity activity;

    SearchHideAnimationListener(final BrowserSearchActivity a) {
        this.activity = a;
    }

    public final void onAnimationEnd(final Animation animation) {
        activity.popupLayout.setVisibility(View.INVISIBLE);
    }

}
