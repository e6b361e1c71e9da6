/*
 * Holds a note's title, body and tag as three independent strings, each null until set through its
 * setter.
 */
package com.elrolia.model;

public final class Note {
    private String title;

    private String body;

    private String tag;

    public final String getTitle() { return title; }

    public final void setTitle(String title) { this.title = title; }

    public final String getBody() { return body; }

    public final void setBody(String body) { this.body = body; }

    public final String getTag() { return tag; }

    public final void setTag(String tag) { this.tag = tag; }
}
