package com.elrolia.adapter;

import android.view.View;

final class PagerClickListener implements View.OnClickListener{
    final ViewPagerAdapter owner;

    PagerClickListener(ViewPagerAdapter adapter) {
        this.owner   = adapter;
    }
    /**
     * Every click runs both ViewPagerAdapter steps, always in this order.
     */
    public final void onClick(View v) {
        ViewPagerAdapter.access$2800(this.owner);

        ViewPagerAdapter.access$2900(this.owner);

    }

}
