/*
 * Hosts the three broadcast pages in a ViewPager in the order all, football, basketball, with tab
 * titles in the same order, and reports each page the user selects as a tracked analytics screen.
 * The pages share nothing through this class; each fetches and splits the broadcasts on its own
 * through BaseBroadcastFragment.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class BroadcastFragment extends BaseViewPagerFragment implements ViewPager.OnPageChangeListener {

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new AllBroadcastFragment());
        list.add(new FootballBroadcastFragment());
        list.add(new BasketballBroadcastFragment());
        return list;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{getString(R.string.tumu), getString(R.string.futbol), getString(R.string.basketbol)};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A limit of 3 covers every page, so all three page fragments stay created while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the order in createFragments; a position outside 0 to 2 is not tracked.
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Canli-Izle-Tumu");
                break;
            case 1:
                AnalyticsUtil.trackScreen("Canli-Izle-Futbol");
                break;
            case 2:
                AnalyticsUtil.trackScreen("Canli-Izle-Basketbol");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void initViews(View view) {
        setupToolbar(view, -1, R.string.canli_izle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_with_navbar_tabstack_top;
    }
}
