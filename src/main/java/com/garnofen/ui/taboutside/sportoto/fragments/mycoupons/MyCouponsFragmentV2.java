/*
 * Hosts the three coupon list tabs in a view pager, in the order pending, winning, lost, with
 * matching titles and an analytics screen per position. refreshCurrentTab lets a child screen such
 * as CouponDetailFragmentV2 reload the visible tab through resetAndLoad. refresh shows a
 * no-internet dialog and, when the user retries, hooks each BaseFragment child so the dialog's
 * refresh control is re-enabled after a refresh finishes and the dialog is removed on retry.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsFragmentV2 extends BaseViewPagerFragment implements BaseCouponListFragmentV2.MyCouponsRefreshListener, ViewPager.OnPageChangeListener {

    protected static final String TAG = MyCouponsFragmentV2.class.getSimpleName();

    @Override
    protected List<Fragment> createFragments() {

        // This order fixes the tab positions that getTitles and onPageSelected assume: 0 pending,
        // 1 winning, 2 lost.
        List<Fragment> fragmentList = new ArrayList<>();
        PendingCouponFragmentV2 pendingCouponFragment = new PendingCouponFragmentV2 ();
        WinningCouponFragmentV2 winningCouponFragment = new WinningCouponFragmentV2 ();
        LostCouponFragmentV2 lostCouponFragment = new LostCouponFragmentV2 ();

        fragmentList.add(pendingCouponFragment);
        fragmentList.add(winningCouponFragment);
        fragmentList.add(lostCouponFragment);

        return fragmentList;
    }

    @Override
    protected String[] getTitles() {

        return new String[]{ getString(R.string.pending),
                getString(R.string.winner),
                getString(R.string.lost)
        };
    }

    private void refreshFragment(int position) {

        // Finds the tab's fragment by the tag the pager adapter gave it; a tab never created, not
        // added or detached is left alone, as is any fragment that is not a coupon list.
        if (pagerAdapter != null && getChildFragmentManager() != null) {

            Fragment fragment = getChildFragmentManager().findFragmentByTag(
                    pagerAdapter.makeFragmentTag(position));

            if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
                if (fragment instanceof BaseCouponListFragmentV2) {
                    ((BaseCouponListFragmentV2) fragment).resetAndLoad();
                }
            }
        }
    }

    public void refreshCurrentTab() {
        // Uses the pager's current position, so only the visible tab reloads.
        refreshFragment(viewPager.getCurrentItem());
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment so onPageSelected records an analytics screen for each tab the
        // user switches to.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Bekleyen");
                break;
            case 1:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Kazanan");
                break;
            case 2:
                AnalyticsUtil.trackScreen("SporToto-Kuponlarim-Kaybeden");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        NewRelic.setInteractionName (TAG);
    }

    @Override
    public void refresh() {
        // A fresh dialog is created on every call.
        final NoInternetConnectionDialogFragment dialog = new NoInternetConnectionDialogFragment();
        dialog.setConnectionListener(new NoInternetConnectionDialogFragment.ConnectionHandlerListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onRetryConnection() {
                View dialogView = dialog.getView();
                // The refresh control stays disabled from the retry until a child reports
                // onRefreshFinished.
                dialogView.findViewById(R.id.refresh_layout).setEnabled(false);

                // Walks every fragment of the activity and each of their child fragments, not only
                // this pager's tabs, and installs a listener on each BaseFragment child.
                for (Fragment parent : getActivity().getSupportFragmentManager().getFragments()) {
                    if (parent != null && EmptyUtils.isNotEmptyCollection(parent.getChildFragmentManager().getFragments())) {
                        for (final Fragment child : parent.getChildFragmentManager().getFragments()) {
                            if (child instanceof BaseFragment) {
                                ((BaseFragment) child).setRefreshListener(new BaseFragment.RefreshListener() {
                                    @Override
                                    public void onRefreshFinished() {
                                        // Re-enables the control 500 ms after the refresh ends,
                                        // and only if the dialog still has a view.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog.getView() != null) {
                                                    dialog.getView().findViewById(R.id.refresh_layout).setEnabled(true);
                                                }
                                            }
                                        }, 500);
                                    }

                                    @Override
                                    public void onRetry() {
                                        // A retry removes the dialog through this fragment's
                                        // manager, the one that added it.
                                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                                        ft.remove(dialog);
                                        ft.commit();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        // Without the alert container in this layout the dialog has nowhere to go, so a plain
        // no-internet alert is shown instead.
        if (getView() != null && getView().findViewById(R.id.alert_fragment_container) != null) {
            FragmentTransaction ft = getFragmentManager ().beginTransaction ();
            ft.add(R.id.alert_fragment_container, dialog);
            ft.commit();
        } else {
            showAlertResource(-1, "", R.string.internet_yok);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }
}
