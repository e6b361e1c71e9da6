/*
 * Animation listener that sets AddAppActivity.leftPanel to GONE once the attached animation ends,
 * so the panel stays visible for the whole animation.
 */
package com.elrolia.ui.browser;

import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class HideTopAnimationListener extends AnimationAdapter {
    final AddAppActivity activity;

    HideTopAnimationListener(AddAppActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation) {
        activity.leftPanel.setVisibility(8);
    }
}
