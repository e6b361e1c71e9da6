/*
 * Holds a title, host and token plus three on/off preferences with getters and setters. A new
 * instance starts enabled, with dark mode off and notifications on. The strings start as null and
 * nothing here checks them.
 */
package com.elrolia.model;

public final class Settings {
    private String title;

    private String host;

    private String token;

    /**
     * These defaults apply until a setter changes them, so a Settings object nobody has configured
     * still reports itself as enabled with notifications on.
     */
    private boolean enabled = true;

    private boolean darkMode = false;

    private boolean notifications = true;

    public final String getTitle() { return title; }

    public final void setTitle(String title) { this.title = title; }

    public final void setEnabled(boolean enabled) { this.enabled = enabled; }

    public final String getHost() { return host; }

    public final void setHost(String host) { this.host = host; }

    public final void setDarkMode(boolean darkMode) { this.darkMode = darkMode; }

    public final String getToken() { return token; }

    public final void setToken(String token) { this.token = token; }

    public final void setNotifications(boolean notifications) { this.notifications = notifications; }

    public final boolean isEnabled() { return enabled; }

    public final boolean isDarkMode() { return darkMode; }

    public final boolean isNotifications() { return notifications; }
}
