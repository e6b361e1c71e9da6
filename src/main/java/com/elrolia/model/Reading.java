/*
 * Bundles a timestamp, a numeric value and a label as public fields with no accessors.
 */
package com.elrolia.model;

public final class Reading {
    public long timestamp;

    public double value;

    public String label;
}
