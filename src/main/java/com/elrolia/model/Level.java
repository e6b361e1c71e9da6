/*
 * Wraps a single integer value that starts at zero and is replaced whole by setValue.
 */
package com.elrolia.model;

public final class Level {
    private int value = 0;

    public final int getValue() { return value; }

    public final void setValue(int value) { this.value = value; }
}
