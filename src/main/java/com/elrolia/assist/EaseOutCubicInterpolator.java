/*
 * Cubic ease-out (t−1)³+1: 0 → 0, 0.5 → 0.875, 1 → 1.
 */
package com.elrolia.assist;

import android.view.animation.Interpolator;

final class EaseOutCubicInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t + 1.0f;
    }
}
