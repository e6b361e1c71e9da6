/*
 * Sets the browser activity's bookmark layout to GONE once its hide animation ends. The view
 * therefore leaves the layout only after it has finished animating out.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class HideAnimationListener2 extends AnimationAdapter {

    final BrowserActivity activity;

    HideAnimationListener2(final BrowserActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(final Animation animation) {
        activity.bookmarkLayout.setVisibility(View.GONE);
    }

}
