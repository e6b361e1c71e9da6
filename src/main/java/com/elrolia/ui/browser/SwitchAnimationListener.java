/*
 * At the end of the animation, hides MainFragmentActivity's static bookmarkButton and shows its
 * backLayer; the stored activity field is not read.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.util.AnimationAdapter;

final class SwitchAnimationListener extends AnimationAdapter {
	final MainFragmentActivity activity;

	SwitchAnimationListener(MainFragmentActivity activity) {

		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		MainFragmentActivity.bookmarkButton.setVisibility(View.GONE);
		MainFragmentActivity.backLayer.setVisibility(View.VISIBLE);
	}
}
