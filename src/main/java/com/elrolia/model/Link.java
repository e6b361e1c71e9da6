package com.elrolia.model;

/**
 * Both fields are package-private, so any class in com.elrolia.model can read or write them without
 * the accessors.
 */
public final class Link {
    String url;

    String label;

    public final String getUrl() { return url; }

    public final void setUrl(String url) { this.url = url; }

    public final String getLabel() { return label; }

    public final void setLabel(String label) { this.label = label; }
}
