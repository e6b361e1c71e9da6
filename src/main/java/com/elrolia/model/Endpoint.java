/*
 * Pairs a host string with a path string through getters and setters. Nothing here joins the two
 * or checks their format.
 */
package com.elrolia.model;

public final class Endpoint {
    private String host;

    private String path;

    public final String getHost() { return host; }

    public final void setHost(String host) { this.host = host; }

    public final String getPath() { return path; }

    public final void setPath(String path) { this.path = path; }
}
