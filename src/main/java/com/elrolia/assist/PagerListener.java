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
    private PagerListener(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PagerListener(ViewPager viewPager, byte b) {
        this(viewPager);
    }

    /**
     * Forwards the change to the attached pager
     */
    @Override
    public final void onDataSetChanged() {
        this.pager.b();
    }
}
