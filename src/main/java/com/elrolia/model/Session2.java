/*
 * Serializable session record holding an id, user name, email, role, session key, expiry time and
 * a revoked flag. The full constructor fills everything and clears revoked. Afterwards only id and
 * revoked can be changed. Equality prefers the session key and falls back to the numeric id.
 */
package com.elrolia.model;

import java.io.Serializable;

public final class Session2 implements Serializable {
    private boolean revoked = false;

    private int id;

    private String userName;

    private String email;

    private String role;

    private String sessionKey;

    private long expiresAt;

    public Session2() { }

    /**
     * The token argument becomes sessionKey and expiry becomes expiresAt; revoked is set to false
     * explicitly.
     */
    public Session2(int id, String userName, String email, String role, String token, long expiry) { this.id = id; this.userName = userName; this.email = email; this.role = role; this.sessionKey = token; this.expiresAt = expiry; this.revoked = false; }

    public final void setRevoked(boolean val) { this.revoked = val; }

    public final boolean isRevoked() { return revoked; }

    public final int getId() { return id; }

    public final void setId(int id) { this.id = id; }

    public final String getUserName() { return userName; }

    public final String getEmail() { return email; }

    public final String getRole() { return role; }

    /**
     * When the other session has a key, the two are equal only if the keys match, whatever their
     * ids. When the other key is null, matching ids decide. So a keyless session with id 7 equals
     * any session with id 7 that has a null key, and also equals a keyed session with id 7.
     */
    @Override
    public final boolean equals(Object obj) { boolean result = false; if (obj != null && obj instanceof Session2) { Session2 other = (Session2) obj; if (other.sessionKey != null) { if (other.sessionKey.equals(sessionKey)) { result = true; } } else if (other.id == id) { result = true; } } return result; }

    public final String getSessionKey() { return sessionKey; }

    public final long getExpiresAt() { return expiresAt; }
}
