/*
 * Serves a fixed string array to a wheel by index, giving null for indices outside it.
 */
package com.elrolia.widget.wheelview;

/**
 * The given strings in order. A maximum length of 0 means the longest item's length.
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private final String[] items;
    /**
     * Stored from a byte, so values up to 127 are possible; a zero or negative value makes
     * getMaximumLength compute the length.
     */
    private final int length;

    public ArrayWheelAdapter(String[] items, byte length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        return items[index];
    }

    public int getMaximumLength() {
        if (length > 0) {
            return length;
        }
        int max = 0;
        // Scans on every call; e.g. {"a", "abc"} with length 0 gives 3.
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }
}
