/*
 * Callback that makes MainFragmentActivity's static slideLayer visible when the slide animation
 * started by ShortcutAdapter.showEditMode ends, so the layer stays shown after the animation
 * finishes.
 */
package com.elrolia.adapter;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.util.AnimationAdapter;

final class ExitAnimationListener extends AnimationAdapter{
    final ShortcutAdapter adapter;
    
    ExitAnimationListener(ShortcutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MainFragmentActivity.slideLayer.setVisibility(View.VISIBLE);
    }
    
}
