/*
 * Hosts the four Spor Toto coupon columns as pages of a view pager and fetches the program list
 * from the web API once the view exists; each ColumnFragment gets its own cloned copy of those
 * programs. Each swipe to a column is checked against static fill flags on SportotoActivityV2, and
 * the user is moved back to the first earlier column that is still unfilled. Child columns call
 * setContentVisible to hide the tabs and lock paging when they have nothing to show. A refresh
 * listener set from outside restarts the fetch and is told when loading starts or cannot start.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.makecoupon;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.base.CustomViewPager;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.sportoto.SportotoActivityV2;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.sportoto.model.SporTotoProgram;
import com.garnofen.webapi.sportoto.model.SporTotoProgramMatchListResponse;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MakeCouponFragmentV2 extends BaseViewPagerFragment {

    protected static final String TAG = "MakeCouponFragmentV2";
    private ArrayList<SporTotoProgram> programs = new ArrayList<>();

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        // Each page gets a separate list of clones, so no two columns hold the same program
        // objects.
        list.add(ColumnFragment.newInstance(0, copyPrograms(programs)));
        list.add(ColumnFragment.newInstance(1, copyPrograms(programs)));
        list.add(ColumnFragment.newInstance(2, copyPrograms(programs)));
        list.add(ColumnFragment.newInstance(3, copyPrograms(programs)));
        return list;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{getString(R.string.birinci_kolon), getString(R.string.ikinci_kolon), getString(R.string.ucuncu_kolon), getString(R.string.dorduncu_kolon)};
    }

    protected void fetchPrograms() {
        // With no network, the refresh is ended at once and no request is sent.
        if (!Utility.isNetworkAvailable(context)) {
            if (refreshListener != null) {
                refreshListener.onRefreshFinished();
            }
            showNoInternetScreen();
            return;
        }
        if (refreshListener != null) {
            refreshListener.onRetry();
        }
        showLoading();
        webApi.getSporTotoPrograms().enqueue(new GarnofenCallback<BaseModel<SporTotoProgramMatchListResponse>>() {
            @Override
            public void onSuccess(Call<BaseModel<SporTotoProgramMatchListResponse>> call, Response<BaseModel<SporTotoProgramMatchListResponse>> response) {
                // A response that arrives after the fragment has left its activity is dropped
                // before any view is touched.
                if (!isAdded()) return;
                // A missing body or missing data throws here, and the catch falls back to the
                // no-internet screen.
                try {
                    if (refreshListener != null) {
                        refreshListener.onRetry();
                    }
                    programs = response.body().getData().getPrograms();
                    setupAdapter();
                } catch (Exception e) {
                    showNoInternetScreen();
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError exception) {
                showNoInternetScreen();
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<SporTotoProgramMatchListResponse> data) {
                if (errorList != null && errorList.size() > 0) {
                    // The adapter is still set up with whatever programs already holds.
                    setupAdapter();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preload = false;
        NewRelic.setInteractionName(TAG);
    }

    /**
     * viewPager must be a CustomViewPager, or the cast fails.
     */
    public void setContentVisible(boolean visible) {
        tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((CustomViewPager) viewPager).setPagingEnabled(visible);
    }

    // Sends the user back to the first of the earlier columns that is not filled yet
    void onColumnSelected(int position) {
        int lastColumnSelected = -1;
        if (position == 0) {
            return;
        }
        // Every pass reads the same three flags, so i plays no part: the result is the first
        // unfilled column among 0 to 2, or -1 when all three are filled.
        for (int i = 0; i < position; i++) {
            if (!SportotoActivityV2.column1Selected) {
                lastColumnSelected = 0;
                break;
            } else if (!SportotoActivityV2.column2Selected) {
                lastColumnSelected = 1;
                break;
            } else if (!SportotoActivityV2.column3Selected) {
                lastColumnSelected = 2;
                break;
            }
        }
        // Example: column1Selected is true, column2Selected is false, and the user swipes to
        // position 3. lastColumnSelected becomes 1, the pager jumps back to page 1, and the alert
        // names column 2. Swiping to position 1 in that state gives 1 > 1, which is false, so
        // there is no jump.
        if (position > lastColumnSelected && lastColumnSelected != -1) {
            viewPager.setCurrentItem(lastColumnSelected);
            showAlert(-1, "", String.format(getString(R.string.once_x_kolonu_doldurmalisiniz), lastColumnSelected + 1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("SporToto-Bulten");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A limit of 4 covers all four pages, so no column fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onColumnSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first fetch starts only once the view and the page listener exist.
        fetchPrograms();
    }

    private static ArrayList<SporTotoProgram> copyPrograms(List<SporTotoProgram> programs) {
        // The copy is sized to the source list; a program whose clone fails is logged and left out
        // of the copy.
        ArrayList<SporTotoProgram> copy = new ArrayList<>(programs.size());
        for (SporTotoProgram program : programs) {
            try {
                copy.add((SporTotoProgram) program.clone());
            } catch (CloneNotSupportedException e) {
                Timber.d(e);
            }
        }
        return copy;
    }

    @Override
    public void setRefreshListener(BaseFragment.RefreshListener refreshListener) {
        super.setRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
        // Setting a listener starts another fetch, in addition to the one from onViewCreated.
        fetchPrograms();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

}
