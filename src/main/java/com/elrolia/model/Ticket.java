/*
 * Serializable ticket with a title, owner, text status, integer priority and a resolved flag.
 * Resolved starts false and is changed only through setResolved. It is independent of the status
 * string. Equality is decided by title first and by owner only when the other ticket has no title.
 */
package com.elrolia.model;

import java.io.Serializable;

public final class Ticket implements Serializable {
    private String title;

    private String owner;

    private String status;

    private int priority;

    private boolean resolved = false;

    public final void setPriority(int priority) { this.priority = priority; }

    public final void setTitle(String title) { this.title = title; }

    public final void setResolved(boolean resolved) { this.resolved = resolved; }

    public final boolean isResolved() { return resolved; }

    public final String getTitle() { return title; }

    public final void setOwner(String owner) { this.owner = owner; }

    public final String getOwner() { return owner; }

    public final void setStatus(String status) { this.status = status; }

    public final String getStatus() { return status; }

    public final int getPriority() { return priority; }

    /**
     * If the other ticket has a title, the two are equal only when the titles match. Otherwise a
     * non-null owner on the other ticket decides. Example: titles null and null with owners "ann"
     * and "ann" gives true, but titles "x" and null gives false even with the same owners. Status,
     * priority and resolved never take part.
     */
    @Override
    public final boolean equals(Object obj) { boolean result = false; if (obj != null && obj instanceof Ticket) { Ticket other = (Ticket) obj; if (other.title != null) { if (other.title.equals(this.title)) { result = true; } } else if (other.owner != null) { if (other.owner.equals(this.owner)) { result = true; } } else if (other.owner != null && other.owner.equals(this.owner)) { result = true; } } return result; }
}
