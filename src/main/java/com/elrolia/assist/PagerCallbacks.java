package com.elrolia.assist;

/**
 * Page events are identified by an int position index.
 */
public interface PagerCallbacks {

    void onPageScrolled(int position, int offset);

    void onPageSelected(int position);

    void onDataChanged();
}
