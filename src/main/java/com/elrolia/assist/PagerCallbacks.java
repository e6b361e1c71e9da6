/*
 * Callbacks for a shown page with its view index, scroll-state changes and data changes.
 */
package com.elrolia.assist;

public interface PagerCallbacks {

    void onPageShown(int position, int viewIndex);

    void onScrollStateChanged(int state);

    void onDataChanged();
}
