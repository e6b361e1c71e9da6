/*
 * When the animation ends, hides MainFragmentActivity's static homeView and shows MainActivity's
 * static radioGroup. Both are reached through static fields, so the stored activity reference is
 * not used.
 */
package com.elrolia.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.elrolia.ui.MainActivity;
import com.elrolia.util.AnimationAdapter;

final class ShowMainAnimationListener extends AnimationAdapter {
	final MainFragmentActivity activity;

	ShowMainAnimationListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		MainFragmentActivity.homeView.setVisibility(View.GONE);
		MainActivity.radioGroup.setVisibility(View.VISIBLE);
	}

}
