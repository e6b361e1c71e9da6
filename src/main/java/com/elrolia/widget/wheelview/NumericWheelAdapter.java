/*
 * Makes each item's text from its index when asked, rather than storing the items.
 */
package com.elrolia.widget.wheelview;

/**
 * The numbers 0 to maxValue, each written with format (e.g. "%02d" gives "00".."23").
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int maxValue, String format) {
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // Both ends are included, e.g. maxValue 23 gives 24 items.
        return maxValue + 1;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A null format gives plain decimal text.
        return format != null ? String.format(format, index) : Integer.toString(index);
    }

    public int getMaximumLength() {
        // Takes the last item's length, e.g. "%02d" with maxValue 23 gives "23", so 2.
        return getItem(maxValue).length();
    }
}
