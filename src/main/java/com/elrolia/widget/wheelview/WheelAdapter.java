package com.elrolia.widget.wheelview;

/**
 * Items of a wheel: their number, their text and the widest text's length.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
