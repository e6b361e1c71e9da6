/*
 * Describes a named, owned group with an archived flag and a creation time. The item list is a
 * public field with no accessor. The other fields go through getters and setters.
 */
package com.elrolia.model;

import java.util.ArrayList;

public final class Batch {
    private String title;

    /**
     * This raw list is never created here, so it stays null until a caller assigns one; callers
     * must check for null before iterating.
     */
    public ArrayList items;

    private String owner;

    private boolean archived;

    private long createdAt;

    public final String getTitle() { return title; }

    public final void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public final void setTitle(String title) { this.title = title; }

    public final void setArchived(boolean archived) { this.archived = archived; }

    public final String getOwner() { return owner; }

    public final void setOwner(String owner) { this.owner = owner; }

    public final boolean isArchived() { return archived; }

    public final long getCreatedAt() { return createdAt; }
}
