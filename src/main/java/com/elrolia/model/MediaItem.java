package com.elrolia.model;

/**
 * A list row that names a local file: getPath is its full path, getName its file name.
 */
public interface MediaItem {

    String getPath();

    String getName();
}
