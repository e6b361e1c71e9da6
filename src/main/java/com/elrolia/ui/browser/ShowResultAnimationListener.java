/*
 * Animation listener that, when the animation ends, hides AddAppActivity.searchLayout and shows
 * backHomeLayout, so the swap waits for the animation to finish.
 */
package com.elrolia.ui.browser;

import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class ShowResultAnimationListener extends AnimationAdapter {
    final AddAppActivity activity;

    ShowResultAnimationListener(AddAppActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation) {
        activity.searchLayout.setVisibility(8);
        activity.backHomeLayout.setVisibility(0);
    }
}
