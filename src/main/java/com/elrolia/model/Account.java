/*
 * Holds one account's profile values (name, email, level, score, token) and two status flags
 * behind plain getters and setters. No setter checks its input, so null strings and negative or
 * zero numbers are stored as given, and every field keeps its Java default (null, 0 or false)
 * until a caller sets it.
 */
package com.elrolia.model;

public final class Account {
    private String name;

    private int level;

    private String email;

    private int score;

    private String token;

    private boolean active;

    private boolean verified;

    public final String getName() { return name; }

    public final void setLevel(int level) { this.level = level; }

    public final void setName(String name) { this.name = name; }

    public final void setActive(boolean active) { this.active = active; }

    public final int getLevel() { return level; }

    public final void setScore(int score) { this.score = score; }

    public final void setEmail(String email) { this.email = email; }

    public final void setVerified(boolean verified) { this.verified = verified; }

    public final String getEmail() { return email; }

    public final void setToken(String token) { this.token = token; }

    public final int getScore() { return score; }

    public final String getToken() { return token; }

    public final boolean isActive() { return active; }

    public final boolean isVerified() { return verified; }
}
