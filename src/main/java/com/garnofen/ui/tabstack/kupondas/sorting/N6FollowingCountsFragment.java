/*
 * Shows one tab of member points ordered by following count, loading pages from the web API and
 * keeping every loaded page in a shared cache under "kupondas_following_counts". When the view is
 * created, it replays that cache instead of fetching, and works out the page number from the cache
 * size; with no cache it loads with progress. Three things drive fetchPage: scrolling near the
 * end, pull to refresh through onRefreshListener, and a return from login with request code 140.
 * The fetchPage callback appends the results to both the cache and the adapter. The pending
 * request is kept so onPause can cancel it.
 */
package com.garnofen.ui.tabstack.kupondas.sorting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.adapters.BaseKupondaslarAdapter;
import com.garnofen.ui.tabstack.kupondas.adapters.FollowingCountsAdapter;
import com.garnofen.ui.tabstack.kupondas.base.N6BaseKupondaslarFragment;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class N6FollowingCountsFragment extends N6BaseKupondaslarFragment {

    protected static final String TAG = "N6FollowingCountsFragment";

    /**
     * The latest request, kept so onPause can cancel it; each fetchPage call overwrites it.
     */
    private Call<BaseModel<List<MemberPointsItemModel>>> memberPointsCall;

    @Override protected void onListScrolled() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // Here canLoadMore being true marks a page request that was already sent. Once the list
        // has grown past previousTotal, the flag drops to false and the new size is recorded. For
        // example, with previousTotal 20 and 40 items now, previousTotal becomes 40.
        if (canLoadMore && totalItemCount > previousTotal) {
            canLoadMore = false;
            previousTotal = totalItemCount;
        }
        // Fires within four items of the end. For example, with lastVisibleItem 16 and 20 items,
        // 16 + 4 >= 20.
        if (!canLoadMore && (lastVisibleItem + 4 >= totalItemCount)) {
            // The flag is set right after sending, so further scroll events send nothing until the
            // item count grows. Failure callbacks for type 2 put the flag back to false, so the
            // next scroll retries.
            fetchPage(2);
            canLoadMore = true;
        }
    }

    @Override public void clear() {
        // Removes only this tab's cached pages, so the next onViewCreated fetches again instead of
        // replaying.
        CacheManager.getInstance().getCache().remove("kupondas_following_counts");
    }

    /**
     * refreshType 0 shows the swipe spinner, 1 shows progress first, 2 comes from scrolling and -1
     * from onRefreshListener.
     */
    @Override protected void fetchPage(final int refreshType) {
        if (refreshType == 0) {
            swipeRefreshLayout.setRefreshing(true);
        } else if (refreshType == 1) {
            showProgress();
        }

        // page is read from the base fragment as it stands and nothing in this method changes it.
        // Types -1 and 2 show no indicator before the request.
        memberPointsCall = GarnofenApplication.getInstance().getWebApi().getMemberPointsByFollowingCount(MemberManager.getInstance().getToken(), page);
        memberPointsCall.enqueue(
            new GarnofenCallback<BaseModel<List<MemberPointsItemModel>>>() {
                @Override
                public void onSuccess(Call<BaseModel<List<MemberPointsItemModel>>> call, Response<BaseModel<List<MemberPointsItemModel>>> response) {
                    // A missing body returns early: the refresh listener is not told and no items
                    // are added, and the indicators are left to onDismissDialog.
                    if (response == null || response.body() == null)
                        return;

                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshCompleted();

                    List<MemberPointsItemModel> items = response.body().getData();
                    // The first page becomes the cache entry itself and later pages are appended
                    // to that list. The cache therefore holds every page loaded, and its size sets
                    // the page number in onViewCreated.
                    List<MemberPointsItemModel> cacheItemList = (List<MemberPointsItemModel>) CacheManager.getInstance().getCache().get("kupondas_following_counts");
                    if (cacheItemList == null)
                        CacheManager.getInstance().getCache().put("kupondas_following_counts", items);
                    else {
                        Timber.d("CachedBefore:" + cacheItemList.size() + " - " + items.size());
                        cacheItemList.addAll(items);
                    }
                    addItems(items, refreshType);
                }

                @Override public void onDismissDialog() {
                    swipeRefreshLayout.setRefreshing(false);
                    hideProgress();
                }

                @Override public void onAuthError(int errorCode, GarnofenApiError garnofenApiError) {
                    // Only spinner (0) and scroll (2) loads open login, and code 140 comes back
                    // through onActivityResult to handleLoginRequestCode. Progress (1) and
                    // listener (-1) loads only stop the spinner.
                    if (refreshType == 0 || refreshType == 2)
                        startLoginActivity(Config.primaryRequestCode, 140, false);
                    if (refreshType == 2)
                        canLoadMore = false;
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override public void onFail(Call<BaseModel<List<MemberPointsItemModel>>> call, Throwable t) {
                    // Only a failed scroll load re-arms paging; other types leave canLoadMore as
                    // it was.
                    if (refreshType == 2)
                        canLoadMore = false;
                }

                @Override
                public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> errors, BaseModel<List<MemberPointsItemModel>> baseModel) {
                    // The flag is reset before the attachment check, so paging re-arms even when
                    // the fragment is gone and the error is not shown.
                    if (refreshType == 2)
                        canLoadMore = false;
                    if (!isAdded() || isDetached())
                        return;

                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshFailed();
                    handleApiErrors(errors, errorCode, true);
                }
            });
    }

    // Reloads the list when login was started from this tab (request code 140)
    public void handleLoginRequestCode(int requestCode) {
        if (requestCode == 140) {
            // Existing rows are dropped before the reload, so the new first page is not shown on
            // top of old results.
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            refresh(1);
        }
    }

    @Override public void onPause() {
        // Stops the pending request when the tab pauses.
        if (memberPointsCall != null)
            memberPointsCall.cancel();
        super.onPause();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Names the New Relic interaction after TAG.
        NewRelic.setInteractionName(TAG);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MemberPointsItemModel> items = (List) CacheManager.getInstance().getCache().get("kupondas_following_counts");
        boolean hasCachedData = items != null && items.size() > 0;
        if (hasCachedData) {
            // Integer division by a page size of 20: for example, 45 cached items give page 2, and
            // 40 also give page 2.
            page = items.size() / 20;
            Timber.d("v", "hasCachedData onViewCreated:" + items.size() + " - pageNo:" + page);
            // Type -1 adds the cached rows without sending any request.
            addItems(items, -1);
        } else {
            refresh(1);
        }
    }

    @Override
    protected BaseKupondaslarAdapter createAdapter(Context context, List<MemberPointsItemModel> items) {
        return new FollowingCountsAdapter(getContext(), items);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                // The login result carries the request code in "request_code". The default -1
                // matches neither tab, so nothing reloads.
                if (data != null)
                    handleLoginRequestCode(data.getIntExtra("request_code", -1));
            } else if (resultCode == Config.secondaryResultCode) {
                // secondaryResultCode logs the member out instead of reloading.
                MemberManager.getInstance().logout();
            }
        }
    }

    @Override public void onRefreshListener(BaseTabFragment.RefreshListener listener) {
        setRefreshListener(listener);
        // Fetches with -1, so no spinner or progress is shown. The success path reports
        // onRefreshCompleted and the error-list path reports onRefreshFailed.
        this.fetchPage(-1);
    }
}
