package com.elrolia.model;

/**
 * A video row that names a local file: getPath is its full path, getName its file name.
 */
public interface FileItem {

    String getPath();

    String getName();
}
