/*
 * Lists the user's winning coupons as the second tab of MyCouponsFragmentV2, giving
 * BaseCouponListFragmentV2 the WINNING result type and its empty message, with the same near-end
 * paging as the other tabs.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.ixdevel.garnofen.android.store.R;

public class WinningCouponFragmentV2 extends BaseCouponListFragmentV2  {

    /**
     * Same paging gate as the pending tab: after loadPage(1), no new request until the item count
     * grows past previousCount.
     */
    private int previousCount = 0;
    private boolean firstLoad = true;

    @Override
    protected CouponResultType getCouponResultType() {
        return CouponResultType.WINNING;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.kazandiginiz_kuponunuz_bulunmamaktadir);
    }

    @Override
    protected void onListScrolled () {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int currentCount = layoutManager.getItemCount();

        if (firstLoad) {
            if (currentCount > previousCount) {
                firstLoad = false;
                previousCount = currentCount;
            }
        }

        if (!firstLoad) {
            if (lastVisibleItem + 4 >= currentCount) {
                loadPage(1);
                firstLoad = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Starts checkLoginAndLoad(1) each time the tab becomes visible while resumed.
        if(!isVisibleToUser || !isResumed()) {
            return;
        }

        checkLoginAndLoad(1);
    }
}
