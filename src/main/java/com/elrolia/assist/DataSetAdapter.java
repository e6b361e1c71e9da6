package com.elrolia.assist;

import android.support.v4.view.PagerAdapter;

// Page adapter for ViewPager: position changes are reported without the page object, and a data
// change is also passed to the pager's ChangeListener.
public abstract class DataSetAdapter extends PagerAdapter {
    private ChangeListener changeListener;

    final void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public int getItemPosition() {
        return POSITION_UNCHANGED;
    }

    @Override
    public final int getItemPosition(Object object) {
        return getItemPosition();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onDataSetChanged();
        }
    }
}
