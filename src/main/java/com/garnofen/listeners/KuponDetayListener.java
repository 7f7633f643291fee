package com.garnofen.listeners;

/**
 * Told by the share dialog when the server rejected sharing the coupon on display.
 */
public interface KuponDetayListener {
    void onCouponRejected();
}
