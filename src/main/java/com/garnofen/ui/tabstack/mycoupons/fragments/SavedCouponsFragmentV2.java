/*
 * Lists the member's saved coupons page by page, loading the next page as the user scrolls within
 * four items of the end. lastItemCount and canLoadMore make sure only one fetch starts for each
 * growth of the list. The cached list and page number live under the key "Saved", and clear
 * removes both.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import com.garnofen.ui.tabstack.cache.CacheManager;
import com.ixdevel.garnofen.android.store.R;

public class SavedCouponsFragmentV2 extends BaseSavedCouponListFragmentV2 {

    /**
     * lastItemCount is the item count when the trigger was last armed, and canLoadMore false means
     * armed; both go back to their start values in clearData.
     */
    private int lastItemCount = 0;
    private boolean canLoadMore = true;

    @Override
    public void clearData() {

        if (adapter != null) {
            coupons.clear();
            adapter.notifyDataSetChanged();
        }
        // pageNo and the paging flags are reset even when the adapter does not exist yet.
        pageNo = 1;
        lastItemCount = 0;
        canLoadMore = true;
    }

    @Override
    public void onScrollAtTop() {
        coupons.clear();
        loadInitialData(1);
        // A count of 0 lets the first scroll after the reload arm the trigger again.
        lastItemCount = 0;
    }

    @Override
    protected void onListScrolled() {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With no child views, the first visible position is taken as 0.
        int firstVisibleItem = visibleItemCount > 0 ? layoutManager.getPosition(layoutManager.getChildAt(0)) : 0;

        // Arms the trigger only when the list has grown since the last fetch. For example, 20
        // items against a lastItemCount of 0 sets it to 20.
        if (canLoadMore && totalItemCount > lastItemCount) {
            canLoadMore = false;
            lastItemCount = totalItemCount;
        }

        // Example: with 20 items, the first shown at position 0 and 17 visible, 0 + 17 + 4 >= 20, so the next page is requested. No
        // further fetch happens until the count goes past 20.
        if (!canLoadMore && firstVisibleItem + visibleItemCount + 4 >= totalItemCount) {
            pageNo++;
            fetchCoupons(-1);
            // The trigger is disarmed, and it arms again only after the count exceeds
            // lastItemCount, once the new page has arrived.
            canLoadMore = true;
        }
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_saved_coupons_v2);
    }

    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove(getCacheKey() + "pageNo");
        CacheManager.getInstance().getCache().remove(getCacheKey());
    }

    @Override
    protected String getCacheKey() {
        return "Saved";
    }
}
