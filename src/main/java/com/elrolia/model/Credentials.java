/*
 * Carries a username and a password as plain strings through matching getters and setters, with no
 * checks on either value.
 */
package com.elrolia.model;

public final class Credentials {
    private String username;

    private String password;

    public final String getUsername() { return username; }

    public final void setUsername(String username) { this.username = username; }

    public final String getPassword() { return password; }

    public final void setPassword(String password) { this.password = password; }
}
