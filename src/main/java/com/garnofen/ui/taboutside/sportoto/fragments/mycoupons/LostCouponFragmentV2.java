/*
 * Lists the user's lost coupons as a tab of MyCouponsFragmentV2, giving BaseCouponListFragmentV2
 * the LOST result type and empty message. onListScrolled calls loadPage(1) near the end of the
 * list, onScrollFallback calls it unconditionally, and loads start from onViewCreated or
 * setUserVisibleHint when the tab is visible.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.ixdevel.garnofen.android.store.R;

public class LostCouponFragmentV2 extends BaseCouponListFragmentV2 {

    /**
     * Paging gate: after a request, no new one is made until the item count grows past
     * previousCount.
     */
    private int previousCount = 0;
    private boolean firstLoad = true;

    @Override
    public void onScrollFallback() {
        loadPage(1);
    }

    @Override
    protected CouponResultType getCouponResultType() {
        return CouponResultType.LOST;
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.kaybettiginiz_kuponunuz_bulunmamaktadir);
    }

    @Override
    protected void onListScrolled () {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition ();
        int currentCount = layoutManager.getItemCount ();

        if (firstLoad) {
            if (currentCount > previousCount) {
                firstLoad = false;
                previousCount = currentCount;
            }
        }

        if (!firstLoad) {
            // Example: with 20 items, a last visible position of 16 or more calls loadPage(1), and
            // firstLoad then waits for more than 20 items.
            if (lastVisibleItem + 4 >= currentCount) {
                loadPage(1);
                firstLoad = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A false getUserVisibleHint() starts no load here; a restored view loads as a fresh one.
        if (!getUserVisibleHint()) {
            return;
        }
        checkLoginAndLoad(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when the tab turns visible while resumed; earlier hints are left to
        // onViewCreated.
        if(!isVisibleToUser || !isResumed()) {
            return;
        }

        checkLoginAndLoad(1);
    }

    @Override
    public void smoothScrollToTop(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // Ignores the passed manager and view and scrolls this fragment's own.
        super.smoothScrollToTop(this.layoutManager, this.recyclerView);
    }
}
