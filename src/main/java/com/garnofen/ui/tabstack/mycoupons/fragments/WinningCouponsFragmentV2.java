/*
 * Lists the member's winning coupons, adding pages as the user scrolls near the end. It uses the
 * same lastItemCount and canLoadMore pair as the saved list to start one fetch for each growth of
 * the list. Its cache entries are the key "Winning" and that key plus "pageNo", and clear removes
 * both.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.ixdevel.garnofen.android.store.R;

public class WinningCouponsFragmentV2 extends BaseCouponListFragmentV2 {

    /**
     * Item count recorded when the trigger was last armed; canLoadMore false means a fetch is
     * waiting for the scroll threshold.
     */
    private int lastItemCount = 0;
    private boolean canLoadMore = true;

    @Override
    public void clearData() {

        if (adapter != null) {
            coupons.clear();
            adapter.notifyDataSetChanged();
        }
        // The page number and paging state are reset even if the adapter was never created.
        pageNo = 1;
        lastItemCount = 0;
        canLoadMore = true;
    }

    @Override
    protected IddaaCouponResultType getResultType() {
        return IddaaCouponResultType.WINNING;
    }

    @Override
    public void onScrollAtTop() {
        coupons.clear();
        loadInitialData(1);
        // Zeroing lastItemCount lets the reloaded list arm the trigger on the next scroll.
        lastItemCount = 0;
    }

    @Override
    protected void onListScrolled() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = visibleItemCount > 0 ? layoutManager.getPosition(layoutManager.getChildAt(0)) : 0;

        // For example, on the first scroll with 10 items loaded, lastItemCount goes from 0 to 10
        // and the trigger is armed.
        if (canLoadMore && totalItemCount > lastItemCount) {
            canLoadMore = false;
            lastItemCount = totalItemCount;
        }

        // Fetches once the first visible position plus the visible count plus 4 reaches the total,
        // for example items 0-9 visible out of 14.
        if (!canLoadMore && firstVisibleItem + visibleItemCount + 4 >= totalItemCount) {
            pageNo++;
            fetchCoupons(-1);
            // Re-enabled, but the trigger fires again only after the new page pushes the total
            // past lastItemCount.
            canLoadMore = true;
        }
    }

    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove(getCacheKey() + "pageNo");
        CacheManager.getInstance().getCache().remove(getCacheKey());
    }

    @Override
    protected boolean isWatchOnly() {
        // False here, unlike the pending list, which returns true.
        return false;
    }

    @Override
    protected String getCacheKey() {
        return "Winning";
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_winning_coupons_v2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the same screen name that MyCouponsFragmentV2 sends when page 1 is selected.
        AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kazandiklarim");
    }
}
