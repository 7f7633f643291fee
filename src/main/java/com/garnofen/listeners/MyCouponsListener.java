package com.garnofen.listeners;

/**
 * Implemented by a host activity that wants to know when a coupon detail screen closes.
 */
public interface MyCouponsListener {
    void onDetailClosed();
}
