/*
 * Lists the member's coupons that are still waiting or continuing, as a single page that is never
 * extended by scrolling. When its view is created and it is visible, it either redisplays the list
 * cached under its key at the cached margin position, or loads page 1 if nothing is cached. After
 * a cached list is shown, clear removes the cache entries, so the next view creation fetches fresh
 * data.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.os.Bundle;
import android.view.View;

import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public class PendingCouponsFragmentV2 extends BaseCouponListFragmentV2 {

    @Override
    public void clearData() {
        // Nothing is reset before the adapter exists, so marginPosition and coupons are left as
        // they are in that case.
        if (adapter != null) {
            marginPosition = 0;
            coupons.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected IddaaCouponResultType getResultType() {
        return IddaaCouponResultType.WAITING_AND_CONTINUED;
    }

    @Override
    public void onScrollAtTop() {
        // The margin and the list are emptied before page 1 is requested, so the reloaded list
        // starts empty.
        marginPosition = 0;
        coupons.clear();
        loadInitialData(1);
    }

    /**
     * No paging for this list; only onScrollAtTop reloads it.
     */
    @Override
    protected void onListScrolled() {

    }

    @Override
    protected boolean isWatchOnly() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        // The cache entries for this list are this key, the key plus "pageNo" and the key plus
        // "marginPosition". clear removes all three.
        return "WaitingAndContinued";
    }

    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove(getCacheKey() + "pageNo");
        CacheManager.getInstance().getCache().remove(getCacheKey());
        CacheManager.getInstance().getCache().remove(getCacheKey()+ "marginPosition");
    }
    @Override
    protected String getEmptyText() {
        return getString(R.string.no_pending_coupons_v2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value stored under the bare key is read as a raw List; the margin position is stored
        // under a separate key.
        List couponList = (List) CacheManager.getInstance().getCache().get(getCacheKey());
        if (getUserVisibleHint()) {

            // An empty cache falls back to fetching page 1 from the server.
            if (EmptyUtils.isEmptyCollection(couponList)) {
                loadInitialData(1);
            } else {
                if (!EmptyUtils.isEmptyCollection(couponList)) {
                    // The (int) cast needs a non-null Integer, so a cached list must always be
                    // stored together with its marginPosition entry.
                    marginPosition = (int) CacheManager.getInstance().getCache().get(getCacheKey() + "marginPosition");
                    showCoupons(couponList, marginPosition);
                    // The entries are dropped right after they are shown, so the next view
                    // creation takes the loading path instead.
                    clear();

                }
            }

        }
    }
}
