/*
 * Base for the showcase tabs: a subclass calls bindViews and setupListeners when its view is made,
 * then setShowcase to fix the request type and cache key, before any load. loadShowcase resets
 * showcaseItems and asks the web API for that type. On success it stores the model in the shared
 * cache under cacheKey, flattens it with addSections into header rows and member rows, and hands
 * the list to a new ShowcaseAdapter in showItems. Swipe-to-refresh, scroll-to-top, the refresh
 * listener hook and an activity result all trigger the same reload.
 */
package com.garnofen.ui.tabstack.kupondas.showcase;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.listeners.RecyclerItemClickListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.kupondas.adapters.ShowcaseAdapter;
import com.garnofen.ui.tabstack.kupondas.enums.ShowcaseType;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.ui.tabstack.kupondas.profile.N6ProfileFragment;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.ShowcaseHeaderModel;
import com.garnofen.webapi.kupondas.model.ShowcaseItem;
import com.garnofen.webapi.kupondas.model.ShowcaseModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class N6BaseShowcaseFragment extends BaseTabFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View emptyView;

    private int showcaseType;
    private String cacheKey;
    /**
     * Replaced rather than cleared by loadShowcase; the click listener reads this field on each
     * click, so it sees whichever list is current.
     */
    private List<ShowcaseItem> showcaseItems = new ArrayList<>();

    /**
     * Scrolling to the top shows progress and reloads.
     */
    @Override
    public void onScrollAtTop() {
        super.onScrollAtTop();
        // Passes true, so the progress indicator is shown; the current adapter is notified right
        // away, before any response arrives.
        loadShowcase(true);
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected void setupListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions beyond the list and rows without a member name.
                if (showcaseItems != null && showcaseItems.size() > position &&
                        !TextUtils.isEmpty(showcaseItems.get(position).getMemberName())) {
                    ShowcaseItem showcaseItem = showcaseItems.get(position);
                    // The case-insensitive name comparison sends the signed-in member to the main
                    // fragment instead of their own profile page.
                    if (!showcaseItem.getMemberName().equalsIgnoreCase(MemberManager.getInstance().getMemberName())) {
                        addFragment(N6ProfileFragment.newInstance(showcaseItem.getMemberName()), true);
                    } else {
                        addFragment(KupondasMainFragment.newInstance(3, null), false);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // A swipe reloads with false, so no progress indicator is shown.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShowcase(false);
            }
        });
    }

    protected void showItems() {
        if (!EmptyUtils.isEmpty(showcaseItems)) {
            // With items, the list becomes visible with a freshly built adapter over the current
            // items; with none, only the empty view shows.
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            ShowcaseAdapter showcaseAdapter = new ShowcaseAdapter(getContext(), showcaseItems);
            recyclerView.setAdapter(showcaseAdapter);
        } else {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument only decides whether showProgress runs, and it also changes error handling
     * below. setShowcase must have run first, since showcaseType and cacheKey are read here and in
     * the callbacks.
     */
    protected void loadShowcase(final boolean isFromPullToRefresh) {
        if (isFromPullToRefresh)
            showProgress();
        // A fresh list, so addSections on success does not append to the previous result.
        showcaseItems = new ArrayList<>();

        GarnofenApplication.getInstance().getWebApi()
                .getShowcase(MemberManager.getInstance().getToken(), showcaseType)
                .enqueue(new GarnofenCallback<BaseModel<ShowcaseModel>>() {
                    @Override
                    public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                        addFragment(LoginRequired.newInstance(144), false);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDismissDialog() {
                        hideProgress();
                    }

                    @Override
                    public void onFail(Call<BaseModel<ShowcaseModel>> call, Throwable t) {
                        if (isFromPullToRefresh && showcaseType == ShowcaseType.Daily.getValue()) {
                        }
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onKupondasMaintenance() {
                        addFragment(new KupondasMaintenanceFragment(), false);
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<ShowcaseModel>> call, Response<BaseModel<ShowcaseModel>> response) {
                        if (response != null && response.body() != null) {
                            // The listener hears of completion only when a body arrived.
                            if (getRefreshListener() != null)
                                getRefreshListener().onRefreshCompleted();
                            final BaseModel<ShowcaseModel> data = response.body();
                            if (data != null) {
                                // This cache entry is what the daily and weekly subclasses read to
                                // render without a network call.
                                CacheManager.getInstance().getCache().put(cacheKey, data.getData());
                                addSections(data.getData());
                                showItems();
                            }
                        }

                        if (refreshLayout != null)
                            refreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLayout.setRefreshing(false);
                                }
                            });
                    }

                    @Override
                    public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<ShowcaseModel> response) {
                        // A load started with true for any non-daily type ignores these errors
                        // entirely, leaving the refresh indicator as it is.
                        if (isFromPullToRefresh && showcaseType != ShowcaseType.Daily.getValue())
                            return;

                        // handleApiErrors and the listener are only used while the fragment is
                        // attached.
                        if (isAdded() && !isDetached()) {
                            if (getRefreshListener() != null)
                                getRefreshListener().onRefreshFailed();
                            handleApiErrors(garnofenApiErrors, errorCode, true);
                        }
                        refreshLayout.setRefreshing(false);
                    }

                });
    }

    public void reloadOnRequest(int requestCode) {
        // Only reload code 135 triggers a load, with the progress indicator.
        if (requestCode == 135) {
            loadShowcase(true);
        }
    }

    public void setShowcase(int type, String cacheKey) {
        showcaseType = type;
        this.cacheKey = cacheKey;
    }

    protected void bindViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.sharings_list_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        emptyView = view.findViewById(R.id.empty_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A primary result carries the reload code in the "request_code" extra; a missing extra
        // gives -1, which reloads nothing. A secondary result logs the member out.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    int refreshCode = data.getIntExtra("request_code", -1);
                    reloadOnRequest(refreshCode);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    /**
     * Appends to showcaseItems rather than replacing it, so each call adds another copy of all
     * three sections; loadShowcase resets the list first, while cached paths must guard
     * themselves. isAdded guards getString, which needs an attached fragment. Each header is added
     * only when its list is non-empty, in fixed order: most winners, highest odds, most people.
     */
    protected void addSections(ShowcaseModel showcaseModel) {
        if (isAdded()) {
            final List<ShowcaseItem> mostWinnerList = showcaseModel.getMostWinners();
            final List<ShowcaseItem> highestWinnerList = showcaseModel.getHighestOddsWinners();
            final List<ShowcaseItem> mostWinningPeopleList = showcaseModel.getMostPeopleWinners();

            if (!EmptyUtils.isEmpty(mostWinnerList))
                addHeader(getString(R.string.en_cok_kazananlar), R.drawable.encokkazananlar);

            showcaseItems.addAll(mostWinnerList);

            if (!EmptyUtils.isEmpty(highestWinnerList))
                addHeader(getString(R.string.en_yuksek_oranla_kazananlar), R.drawable.enyuksekoranla);

            showcaseItems.addAll(highestWinnerList);

            if (!EmptyUtils.isEmpty(mostWinningPeopleList))
                addHeader(getString(R.string.en_cok_kisiye_kazandiranlar), R.drawable.encokkisi);

            showcaseItems.addAll(mostWinningPeopleList);
        }
    }

    /**
     * A header row is a plain ShowcaseItem carrying only a ShowcaseHeaderModel of title and icon.
     */
    private void addHeader(String header, int drawableRes) {
        final ShowcaseHeaderModel showcaseHeaderModel =
                new ShowcaseHeaderModel(header, drawableRes);
        final ShowcaseItem holderModel = new ShowcaseItem();
        holderModel.setHeader(showcaseHeaderModel);
        showcaseItems.add(holderModel);
    }

    @Override
    public void scrollToTop(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        // Ignores the passed arguments and scrolls this fragment's own list.
        super.scrollToTop(layoutManager, this.recyclerView);
    }

    @Override
    public void onRefreshListener(RefreshListener listener) {
        // Stored before loading so the success and error callbacks can report to it.
        this.setRefreshListener(listener);
        loadShowcase(true);
    }
}
