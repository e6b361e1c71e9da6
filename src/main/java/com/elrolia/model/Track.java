/*
 * Describes a track by id, title, artist, album, URI, genre, cover URL, duration and time added.
 * It is built empty or through the nine-argument constructor. Only some fields have setters
 * afterward, and artist and cover URL have no getter. Equality depends only on the URI.
 */
package com.elrolia.model;

public final class Track {
    private int id;

    private String title;

    private String artist;

    private String album;

    private String uri;

    private String genre;

    private String coverUrl;

    private long duration;

    private long addedAt;

    public Track() { }

    /**
     * Each argument is stored in the field of the same name, in declaration order, without
     * validation.
     */
    public Track(int id, String title, String artist, String album, String uri, String genre, String coverUrl, long duration, long addedAt) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.uri = uri;
        this.genre = genre;
        this.coverUrl = coverUrl;
        this.duration = duration;
        this.addedAt = addedAt;
    }

    public final int getId() { return id; }

    public final void setId(int id) { this.id = id; }

    public final void setAddedAt(long addedAt) { this.addedAt = addedAt; }

    public final void setAlbum(String album) { this.album = album; }

    public final String getTitle() { return title; }

    public final void setUri(String uri) { this.uri = uri; }

    public final String getAlbum() { return album; }

    public final void setGenre(String genre) { this.genre = genre; }

    public final String getUri() { return uri; }

    public final String getGenre() { return genre; }

    public final long getDuration() { return duration; }

    public final long getAddedAt() { return addedAt; }

    /**
     * Tracks are equal when the other track's URI is non-null and matches this one's, so the same
     * URI under different ids or titles still counts as one track. A track with a null URI equals
     * nothing, not even itself.
     */
    @Override
    public final boolean equals(Object obj) { boolean result = false; if (obj != null && obj instanceof Track) { Track other = (Track) obj; if (other.uri != null && other.uri.equals(this.uri)) { result = true; } } return result; }
}
