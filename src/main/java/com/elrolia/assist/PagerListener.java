package com.elrolia.assist;

/**
 * Passes ChangeListener data-set notifications to the ViewPager it was built with.
 */
final class PagerListener implements ChangeListener {
    /**
     * The attached pager instance
     */
    final ViewPager pager;

    /**
     * Initialize the listener attached to the specified pager
     */
    PagerListener(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * Forwards the change to the attached pager
     */
    @Override
    public final void onDataSetChanged() {
        this.pager.notifyDataChanged();
    }
}
