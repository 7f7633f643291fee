/*
 * Holds the two showcase tabs in a view pager, daily first and weekly second, and reports a screen
 * view whenever a tab is selected. Its clear removes both cache keys the tab fragments fill, so
 * the tabs request fresh data the next time they read the cache.
 */
package com.garnofen.ui.tabstack.kupondas.showcase;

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

/**
 * Kupondaş vitrin fragment.
 */

public class N6ShowcaseFragment extends N6BaseViewPagerFragment implements Clearable,
        ViewPager.OnPageChangeListener {

    @Override
    protected List<Fragment> getFragments() {
        // This order fixes tab positions; getTabTitles and onPageSelected assume index 0 is daily
        // and 1 is weekly.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new N6DailyShowcaseFragment());
        fragments.add(new N6WeeklyShowcaseFragment());
        return fragments;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{
                getString(R.string.gunluk_en_iyiler),
                getString(R.string.haftalik_en_iyiler)
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 track nothing.
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Kupondas-Vitrin-DununEniyileri");
                break;
            case 1:
                AnalyticsUtil.trackScreen("Kupondas-Vitrin-Son7gununEniyileri");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void clear() {
        // These are the same keys the child fragments read and write.
        CacheManager.getInstance().getCache().remove("kupondas_daily_showcase");
        CacheManager.getInstance().getCache().remove("kupondas_weekly_showcase");
    }

}
