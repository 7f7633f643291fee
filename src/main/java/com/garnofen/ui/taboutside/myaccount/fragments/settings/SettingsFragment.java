/*
 * Settings screen that pages between the notification, login and contact settings fragments in the
 * base class's ViewPager, with a toolbar and one tab title per page. The page order in
 * createFragments and getTitles must match, because onPageSelected also maps positions 0 to 2 to
 * analytics screen names in that same order.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseViewPagerFragment
  implements ViewPager.OnPageChangeListener {

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NotificationSettingsFragment());
        fragmentList.add(new LoginSettingsFragment());
        fragmentList.add(new ContactSettingsFragment());
        return fragmentList;
    }

    @Override
    protected String[] getTitles() {
        return new String[] {
          getString(R.string.notification_settings), getString(R.string.login_settings),
          getString(R.string.contact_settings)
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so that page changes reach onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With three pages, a limit of 3 keeps every page alive. Moving between pages then does
        // not recreate a page's view or rerun loads such as the one NotificationSettingsFragment
        // starts in onCreateView.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initViews(View v) {
        setupToolbar(v, -1, R.string.header_ayarlar);
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each position reports its own screen name. Positions outside 0 to 2 are not tracked.
     */
    @Override public void onPageSelected(int position) {
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Hesabim-Ayarlar-Bildirim");
                break;
            case 1:
                AnalyticsUtil.trackScreen("Hesabim-Ayarlar-Giriş");
                break;
            case 2:
                AnalyticsUtil.trackScreen("Hesabim-Ayarlar-İletişim");
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_with_navbar;
    }
}
