/*
 * Lists the user's pending coupons as the first tab of MyCouponsFragmentV2, giving
 * BaseCouponListFragmentV2 the WAITING result type and its empty message. Scrolling near the end
 * calls loadPage(1), and view creation or the tab becoming visible starts a load through
 * checkLoginAndLoad(1).
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import android.os.Bundle;
import android.view.View;

import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.ixdevel.garnofen.android.store.R;

public class PendingCouponFragmentV2 extends BaseCouponListFragmentV2 {

    /**
     * Paging gate: after a request, firstLoad stays true until the item count exceeds
     * previousCount, so the next request waits for the list to grow.
     */
    private int previousCount = 0;
    private boolean firstLoad = true;

    @Override
    protected CouponResultType getCouponResultType() {
        return CouponResultType.WAITING;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.bekleyen_kuponunuz_bulunmamaktadir);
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
            // Example: with 30 items the request fires once the last visible position reaches 26.
            if (lastVisibleItem + 4 >= currentCount) {
                loadPage(1);
                firstLoad = true;
            }
        }
    }

    /**
     * A view, fresh or restored, loads once when getUserVisibleHint() holds.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!getUserVisibleHint()) {
            return;
        }
        checkLoginAndLoad(1);
    }

    /**
     * Loads every time the tab becomes visible while isResumed() holds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser || !isResumed()) {
            return;
        }
        checkLoginAndLoad(1);
    }
}
