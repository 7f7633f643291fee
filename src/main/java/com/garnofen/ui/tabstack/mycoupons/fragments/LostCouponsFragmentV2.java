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
    protected String showAlertDialog() {
        return getString(R.string.no_lost_coupons_v2);
    }

    @Override
    protected IddaaCouponResultType setAlertText2() {
        return IddaaCouponResultType.LOST;

    }

    @Override
    protected String getCacheKey() {
        // Prefix for the cache keys, and the couponStatus passed to the detail screen.
        return "Lost";
    }

    @Override
    protected void onListScrolled() {
        int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getItemCount();

        // highestPosition only grows. A larger visibleItemCount arms the next load by clearing
        // canLoadMore.
        if (canLoadMore && visibleItemCount > highestPosition) {
            canLoadMore = false;
            highestPosition = visibleItemCount;
        }

        // Here we check if we have reached the end of the list and if
        // we have more
        // items.
        if (!canLoadMore) {
            // Example: visibleItemCount 10 triggers once firstVisibleItem reaches 6. The -1
            // argument skips the page-1 reset inside fetchCoupons.
            if (firstVisibleItem + 4 >= visibleItemCount) {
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
    public void clear2() {
        // Removes the list and page keys, so loadInitialData fetches fresh next time.
        CacheManager.getInstance().getCache().remove(getCacheKey() + "pageNo");
        CacheManager.getInstance().getCache().remove(getCacheKey());
    }

    @Override
    protected boolean isWatchOnly() {
        return false;
    }

}
