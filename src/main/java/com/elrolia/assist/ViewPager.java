/*
 * Extends the support pager so that a DataSetAdapter gets a PagerListener bound to this pager, and
 * so that page events reach one PagerCallbacks through a CallbackForwarder. The forwarder reads
 * the pager's callbacks field each time an event arrives, and notifyDataChanged passes data
 * changes to the same callbacks. With no callbacks set, events are dropped.
 */
package com.elrolia.assist;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;

// Pager for the local photo viewer; page events go to one PagerCallbacks.
public class ViewPager extends android.support.v4.view.ViewPager {
    private PagerCallbacks callbacks;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DataSetAdapter adapter) {
        super.setAdapter(adapter);
        // No listener is installed when the adapter is null.
        if (adapter != null) {
            adapter.setChangeListener(new PagerListener(this));
        }
    }

    // A selected page is reported as onPageShown(position, position) and a scroll state
    // (0 idle, 1 dragging, 2 settling) as onScrollStateChanged(state).
    public void setOnPageChangeListener(PagerCallbacks callbacks) {
        this.callbacks = callbacks;
        // Each call installs a new forwarder in place of the pager's earlier listener.
        super.setOnPageChangeListener(new CallbackForwarder(this));
    }

    // The adapter's data changed.
    final void notifyDataChanged() {
        if (callbacks != null) {
            callbacks.onDataChanged();
        }
    }

    private static final class CallbackForwarder implements OnPageChangeListener {
        private final ViewPager pager;

        CallbackForwarder(ViewPager pager) {
            this.pager = pager;
        }

        /**
         * Scroll offsets are not forwarded.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (pager.callbacks != null) {
                pager.callbacks.onPageShown(position, position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pager.callbacks != null) {
                pager.callbacks.onScrollStateChanged(state);
            }
        }
    }

    public static class SavedState extends BaseSavedState {
        /**
         * The class loader is ignored; only the base state is read from the parcel.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
        }
    }
}
