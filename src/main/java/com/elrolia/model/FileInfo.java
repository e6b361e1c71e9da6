/*
 * Describes a stored file by key, path, size, MIME type and hash. Key can be set but not read back
 * through this class.
 */
package com.elrolia.model;

public final class FileInfo {
    private String key;

    private String path;

    /**
     * Size is an int, so a size above 2,147,483,647 cannot be stored.
     */
    private int size;

    private String mime;

    private String hash;

    public final String getPath() { return path; }

    public final void setKey(String key) { this.key = key; }

    public final void setSize(int size) { this.size = size; }

    public final int getSize() { return size; }

    public final void setPath(String path) { this.path = path; }

    public final String getMime() { return mime; }

    public final void setMime(String mime) { this.mime = mime; }

    public final String getHash() { return hash; }

    public final void setHash(String hash) { this.hash = hash; }
}
