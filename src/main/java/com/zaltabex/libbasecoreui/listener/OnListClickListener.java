package com.zaltabex.libbasecoreui.listener;

/**
 * Tap on one row of a list: the row's position and its item.
 */
public interface OnListClickListener<T> {
    void itemClick(int position, T item);
}
