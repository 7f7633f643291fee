/*
 * Hosts the two sorting tabs in a view pager, score first and follower count second, and reports
 * an analytics screen name whenever the selected page changes. clear drops the cached pages of
 * both tabs at once, under the same keys that each tab's own clear removes.
 */
package com.garnofen.ui.tabstack.kupondas.sorting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.tabstack.base.Clearable;
import com.garnofen.ui.tabstack.base.vpager.N6BaseViewPagerFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class N6SortingFragment extends N6BaseViewPagerFragment implements Clearable, ViewPager.OnPageChangeListener {

    /**
     * Tab order must match getTabTitles and the positions tracked in onPageSelected: 0 is score, 1 is follower
     * count.
     */
    @Override protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new N6ScoreFragment());
        fragments.add(new N6FollowingCountsFragment());
        return fragments;
    }

    @Override protected String[] getTabTitles() {
        return new String[]{getString(R.string.skora_gore), getString(R.string.takipciye_gore)};
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewPager calls onPageSelected only when the page changes, so the page shown first is
        // not reported through this listener.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Left empty; it exists only to satisfy ViewPager.OnPageChangeListener.
     */
    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageSelected(int position) {
        // Positions follow the order in getFragments, and any other position reports nothing.
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Kupondas-SkoraGore");
                break;
            case 1:
                AnalyticsUtil.trackScreen("Kupondas-TakipciyeGore");
                break;
            default:
                break;
        }
    }

    @Override public void clear() {
        // Uses the same cache keys as the two tab fragments, so both tabs fetch again on their
        // next onViewCreated.
        CacheManager.getInstance().getCache().remove("kupondas_following_counts");
        CacheManager.getInstance().getCache().remove("kupondas_score");
    }
}
