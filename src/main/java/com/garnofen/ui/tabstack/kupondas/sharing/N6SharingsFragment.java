/*
 * Hosts two tabs in a view pager: the followings' sharings, which receives this fragment's feedId
 * argument, and all sharings. Selecting a tab reports its screen name to analytics.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.tabstack.base.Clearable;
import com.garnofen.ui.tabstack.base.vpager.N6BaseViewPagerFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;

import java.util.ArrayList;
import java.util.List;

public class N6SharingsFragment extends N6BaseViewPagerFragment implements Clearable, ViewPager.OnPageChangeListener {

    /**
     * Read from the arguments in onCreate. getFragments reads the argument again into its own
     * local variable.
     */
    private String feedId;

    public static N6SharingsFragment newInstance(String feedId) {
        N6SharingsFragment fragment = new N6SharingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KupondasMainFragment.feedIdKey, feedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Index 0 is followings and index 1 is all sharings, matching getTabTitles and the cases in
     * onPageSelected. A missing arguments bundle passes a null feedId, so no detail opens.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        String feedId;

        if (getArguments() != null) {
            feedId = getArguments().getString(KupondasMainFragment.feedIdKey);
        } else {
            feedId = null;
        }

        fragments.add(N6FollowingsSharingsFragment.newInstance(feedId));
        fragments.add(new N6AllSharingsFragment());

        return fragments;
    }

    /**
     * Titles in the same order as the fragments returned by getFragments.
     */
    @Override
    protected String[] getTabTitles() {
        return new String[]{"Takip Ettiklerimin Paylaşımları", "Tüm Paylaşımlar"};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for page changes after super.onViewCreated, which precedes the use of
        // viewPager here.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Positions other than 0 and 1 are not tracked.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Kupondas-TakipEttiklerimPaylasimlar");
                break;
            case 1:
                AnalyticsUtil.trackScreen("Kupondas-TumPaylasimlar");
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedId = getArguments().getString(KupondasMainFragment.feedIdKey);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
