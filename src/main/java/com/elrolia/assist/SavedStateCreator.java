/*
 * Creator callbacks for the support library's ParcelableCompat: rebuild a ViewPager.SavedState
 * from a Parcel with the given ClassLoader, or allocate an empty array of them.
 */
package com.elrolia.assist;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new ViewPager.SavedState(in, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ViewPager.SavedState[size];
    }
}
