package com.elrolia.model;

/**
 * A music row that names a local file: getPath is its full path, getName its file name.
 */
public interface AudioItem {

    String getPath();

    String getName();
}
