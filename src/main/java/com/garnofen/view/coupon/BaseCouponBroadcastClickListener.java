package com.garnofen.view.coupon;

import android.view.View;

import com.garnofen.utils.BroadcastTag;

/**
 * Receives clicks on broadcast items together with the item's broadcast tag.
 */
public interface BaseCouponBroadcastClickListener {
    /**
     * OnBroadcast item clicked.
     * @param view itemview
     * @param broadcastTag broadcast tag
     */
    void onBroadcastClick(View view, BroadcastTag broadcastTag);
}
