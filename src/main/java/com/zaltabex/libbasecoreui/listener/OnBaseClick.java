package com.zaltabex.libbasecoreui.listener;

/**
 * A click that hands over one value.
 */
public interface OnBaseClick<T> {
    void onClick(T t);
}
