/*
 * Hides MainFragmentActivity's static searchLeftLayer when the animation it listens to ends; the
 * other animation callbacks come from AnimationAdapter.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class HideAnimationListener extends AnimationAdapter {
	final MainFragmentActivity activity;

	HideAnimationListener(MainFragmentActivity activity) {

		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		MainFragmentActivity.searchLeftLayer.setVisibility(View.GONE);
	}
}
