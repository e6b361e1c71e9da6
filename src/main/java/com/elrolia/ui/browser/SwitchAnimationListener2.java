/*
 * When its animation ends, hides the browser activity's search layout and shows the browse layout.
 * The switch therefore happens only after the animation has finished.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class SwitchAnimationListener2 extends AnimationAdapter {

    final BrowserActivity activity;

    SwitchAnimationListener2(final BrowserActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(final Animation animation) {
        activity.searchLayout.setVisibility(View.GONE);
        activity.browseLayout.setVisibility(View.VISIBLE);
    }

}
