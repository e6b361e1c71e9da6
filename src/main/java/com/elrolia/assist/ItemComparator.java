/*
 * Orders ListEntry objects by ascending position; any other argument type makes the cast throw
 * ClassCastException.
 */
package com.elrolia.assist;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        final ListEntry ea = (ListEntry) a;
        final ListEntry eb = (ListEntry) b;
        return ea.position - eb.position;
    }
}
