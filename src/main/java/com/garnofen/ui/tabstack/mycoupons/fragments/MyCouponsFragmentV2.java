/*
 * Shows the member's coupons as four tabbed lists in a pager provided by BaseViewPagerFragment:
 * pending, winning, lost and saved. The page order is fixed by createFragments and matched by
 * getTitles. Selecting a page sends a screen name to AnalyticsUtil, then finds that page's child
 * fragment by its pager tag and makes it load page 1 again. currentPage remembers the page
 * selected before, so the pending tab reloads only when the user arrives from the winning tab. The
 * page listener is attached in onViewCreated, after the base class's view setup has run.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.tabstack.base.Clearable;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsFragmentV2 extends BaseViewPagerFragment implements Clearable, BaseCouponListFragmentV2.MyCouponsRefreshListener {

    protected static final String TAG = "MyCouponsFragmentV2";

    /**
     * Last page passed to onPageSelected, starting at 0; case 0 reads it before it is overwritten,
     * to learn which page the user came from.
     */
    private int currentPage;

    /**
     * Only page selection matters here; the two scroll callbacks are left empty on purpose.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int page) {
            switch (page) {
                case 0:
                    //Open the child relative to the page
                    AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Bekleyenler");
                    // Coming back to pending reloads only from page 1. For example, a move from 1
                    // to 0 reloads the list, but a move from 3 to 0 keeps what is already shown.
                    if (currentPage == 1) {
                        // Each child is looked up in the child fragment manager under
                        // pagerAdapter.makeFragmentTag(index), and the index is its position in
                        // createFragments.
                        PendingCouponsFragmentV2 pendingCouponsFragment = ((PendingCouponsFragmentV2)getChildFragmentManager().findFragmentByTag(pagerAdapter.makeFragmentTag(0)));
                        pendingCouponsFragment.loadInitialData(1);
                    }
                    break;
                case 1:
                    //Open the child relative to the page
                    AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kazandiklarim");
                    // The cast relies on page 1 holding the winning list, as set by the order in
                    // createFragments.
                    WinningCouponsFragmentV2 winningCouponsFragment = ((WinningCouponsFragmentV2)getChildFragmentManager().findFragmentByTag(pagerAdapter.makeFragmentTag(1)));
                    winningCouponsFragment.loadInitialData(1);
                    break;
                case 2:
                    AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kaybettiklerim");
                    // Index 2 is the lost list, the third entry added in createFragments.
                    LostCouponsFragmentV2 lostCouponsFragment = ((LostCouponsFragmentV2)getChildFragmentManager().findFragmentByTag(pagerAdapter.makeFragmentTag(2)));
                    lostCouponsFragment.loadInitialData(1);
                    break;
                case 3:
                    //Open the child relative to the page
                    AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kaydettiklerim");
                    SavedCouponsFragmentV2 savedCouponsFragment = ((SavedCouponsFragmentV2)getChildFragmentManager().findFragmentByTag(pagerAdapter.makeFragmentTag(3)));
                    savedCouponsFragment.loadInitialData(1);
                    break;
            }
            // Set only after the switch, so that case 0 above sees the previous page and not the
            // new one.
            currentPage = page;

        }
    };

    @Override
    protected List<Fragment> createFragments() {
        // The order of the adds is the page index (0 pending, 1 winning, 2 lost, 3 saved). The
        // casts in onPageSelected and the order in getTitles depend on it.
        List<Fragment> fragmentList = new ArrayList<>();
        PendingCouponsFragmentV2 pendingCouponsFragment = new PendingCouponsFragmentV2();
        fragmentList.add(pendingCouponsFragment);
        WinningCouponsFragmentV2 winningCouponsFragment = new WinningCouponsFragmentV2();
        fragmentList.add(winningCouponsFragment);
        LostCouponsFragmentV2 lostCouponsFragment = new LostCouponsFragmentV2();
        fragmentList.add(lostCouponsFragment);
        SavedCouponsFragmentV2 savedCouponsFragment = new SavedCouponsFragmentV2();
        fragmentList.add(savedCouponsFragment);

        return fragmentList;
    }

    @Override
    protected String[] getTitles() {
        // Tab titles in the same order as the fragments in createFragments.
        return new String[]{getString(R.string.pending), getString(R.string.winner), getString(R.string.lost), getString(R.string.saved)};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page changes from here on trigger analytics and list reloads through pageChangeListener.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onDestroyView() {
        clearCache();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_with_navbar_tabstack;
    }

    @Override
    protected void initViews(View view) {
        setupToolbar(view, -1, R.string.kuponlarim);
    }

    /**
     * Clearable hook with nothing to do here; the child lists remove their own cache entries in
     * their clear methods.
     */
    @Override
    public void clear() {
    }

    /**
     * The pager caches nothing itself: each list keeps its pages in CacheManager only while one of
     * its coupons is open, and drops them once it has shown them again (see clear of the lists).
     */
    protected void clearCache() {
    }
}
