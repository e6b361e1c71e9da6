package com.elrolia.assist;

// Told by a DataSetAdapter when its data changed.
interface ChangeListener {
    void onDataSetChanged();
}
