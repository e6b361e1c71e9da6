/*
 * Pairs a label with an integer count that starts at zero.
 */
package com.elrolia.model;

public final class Counter {
    private String label;

    private int count = 0;

    public final int getCount() { return count; }

    /**
     * No increment method exists, so callers read the count, change it, and write it back.
     */
    public final void setCount(int count) { this.count = count; }

    public final void setLabel(String label) { this.label = label; }

    public final String getLabel() { return label; }
}
