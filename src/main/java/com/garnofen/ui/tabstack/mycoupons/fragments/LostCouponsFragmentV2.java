package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.ixdevel.garnofen.android.store.R;

public class LostCouponsFragmentV2 extends BaseCouponListFragmentV2 {

    private int highestPosition = 0;
    private boolean canLoadMore = true;

    @Override
    public void onScrollAtTop() {
        // The list is cleared before reloading, and the scroll tracking is reset after it.
        coupons.clear();
        loadInitialData(1);
        highestPosition = 0;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_lost_coupons_v2);
    }

    @Override
    protected IddaaCouponResultType getResultType() {
        return IddaaCouponResultType.LOST;

    }

    @Override
    protected String getCacheKey() {
        // Prefix for the cache keys, and the couponStatus passed to the detail screen.
        return "Lost";
    }

    @Override
    protected void onListScrolled() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // highestPosition only grows. A larger totalItemCount arms the next load by clearing
        // canLoadMore.
        if (canLoadMore && totalItemCount > highestPosition) {
            canLoadMore = false;
            highestPosition = totalItemCount;
        }

        // Here we check if we have reached the end of the list and if
        // we have more
        // items.
        if (!canLoadMore) {
            // Example: totalItemCount 10 triggers once lastVisibleItem reaches 6. The -1
            // argument skips the page-1 reset inside fetchCoupons.
            if (lastVisibleItem + 4 >= totalItemCount) {
                ++pageNo;
                fetchCoupons(-1);
                canLoadMore = true;

            }
        }
    }

    @Override
    public void clearData() {
        if (adapter != null) {
            coupons.clear();
            adapter.notifyDataSetChanged();
        }
        pageNo = 1;
        highestPosition = 0;
        canLoadMore = true;
    }

    @Override
    public void clear() {
        // Removes the list and page keys, so loadInitialData fetches fresh next time.
        CacheManager.getInstance().getCache().remove(getCacheKey() + "pageNo");
        CacheManager.getInstance().getCache().remove(getCacheKey());
    }

    @Override
    protected boolean isWatchOnly() {
        return false;
    }

}
