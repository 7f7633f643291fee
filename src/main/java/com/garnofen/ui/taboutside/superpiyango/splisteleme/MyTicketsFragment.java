/*
 * Hosts the three ticket tabs in a ViewPager and handles their offline signal. When a tab finds no
 * network it calls onNoInternet(), which shows a retry dialog; pressing retry gives every
 * BaseFragment child of every fragment in the activity a RefreshListener, which for ticket tabs
 * triggers a reload. A successful reload removes the dialog through onRetry(), and
 * onRefreshFinished() re-enables the dialog's refresh control half a second later.
 */
package com.garnofen.ui.taboutside.superpiyango.splisteleme;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsFragment extends BaseViewPagerFragment implements BaseTicketFragment.TicketRefreshListener,ViewPager.OnPageChangeListener {

    /**
     * Name reported to NewRelic as the interaction in onCreate().
     */
    protected static final String interactionName = MyTicketsFragment.class.getSimpleName();

    @Override
    protected void initViews(View v) {
    }


    /**
     * Order must match getTitles(): all, pending, winner.
     */
    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AllTicketsFragment());
        fragments.add(new PendingTicketsFragment());
        fragments.add(new WinnerTicketsFragment());
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{getString(R.string.all),getString(R.string.pending),getString(R.string.winner)};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after super.onViewCreated(); the listener callbacks below are empty.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
    }

    @Override
    public void onNoInternet() {
        final NoInternetConnectionDialogFragment dialog = new NoInternetConnectionDialogFragment();
        dialog.setConnectionListener(new NoInternetConnectionDialogFragment.ConnectionHandlerListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onRetryConnection() {
                // The dialog's refresh control stays disabled until a child reports
                // onRefreshFinished().
                dialog.getView().findViewById(R.id.refresh_layout).setEnabled(false);
                // Walks the activity's top-level fragments and each of their child fragments, so
                // BaseFragment children of other containers in the same activity get a listener
                // too.
                for(Fragment fragment:getActivity().getSupportFragmentManager().getFragments()){
                    if(fragment !=null && EmptyUtils.isNotEmptyCollection(fragment.getChildFragmentManager().getFragments())){
                        for (Fragment childFragment:fragment.getChildFragmentManager().getFragments()){
                            if(childFragment instanceof BaseFragment){
                                ((BaseFragment) childFragment).setRefreshListener(new BaseFragment.RefreshListener() {
                                    @Override
                                    public void onRefreshFinished() {
                                        // Re-enabling waits 500 ms and checks the dialog's view
                                        // first, since the dialog may have been removed by then.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(dialog.getView()!=null){
                                                    dialog.getView().findViewById(R.id.refresh_layout).setEnabled(true);
                                                }
                                            }
                                        },500);
                                    }

                                    @Override
                                    public void onRetry() {
                                        // Each child that fetches successfully calls this, so the
                                        // removal can be requested more than once.
                                        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
                                        fragmentTransaction.remove(dialog);
                                        fragmentTransaction.commit();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        // The dialog needs alert_fragment_container in this fragment's view; without it a plain
        // internet_yok alert is shown and no retry is offered.
        if(getView() !=null && getView().findViewById(R.id.alert_fragment_container)!=null){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.alert_fragment_container, dialog);
            transaction.commit();
        }else {
            showAlertResource(-1, "", R.string.internet_yok);
        }
    }


    /**
     * Page-change callbacks are required by the interface but do nothing; the tabs reload from
     * their visibility hints.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageSelected(int value) {

    }
}
