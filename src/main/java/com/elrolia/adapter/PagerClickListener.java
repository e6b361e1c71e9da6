/*
 * On click, calls ViewPagerAdapter's static savePreferences and then goHome on the owner adapter,
 * in that order, so saving finishes before goHome runs.
 */
package com.elrolia.adapter;

import android.view.View;

final class PagerClickListener implements View.OnClickListener{
    final ViewPagerAdapter owner;

    PagerClickListener(ViewPagerAdapter adapter) {
        this.owner   = adapter;
    }
    public final void onClick(View v) {
        ViewPagerAdapter.savePreferences(this.owner);

        ViewPagerAdapter.goHome(this.owner);

    }

}
