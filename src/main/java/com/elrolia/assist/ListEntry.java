package com.elrolia.assist;

/**
 * Plain holder whose package-private fields are read and written directly.
 */
final class ListEntry {
    /**
     * Key by which ItemComparator orders entries
     */
    int position;

    boolean selected;

    Object value;
}
