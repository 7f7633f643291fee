/*
 * Shows the tab of member points ordered by score, following the same flow as the following-count
 * tab. Cached pages under "kupondas_score" are replayed when the view is created, scroll and
 * refresh requests go through fetchPage, and each successful page is appended to both the cache
 * and the adapter. A login return with request code 141 reloads the list. Position 0 may be a
 * banner that opens a separate activity. Unlike the following-count tab, success never calls
 * onRefreshCompleted, and every failure path resets canLoadMore whatever the refresh type.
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
import com.garnofen.ui.tabstack.kupondas.SharingScoreBannerActivity;
import com.garnofen.ui.tabstack.kupondas.adapters.BaseKupondaslarAdapter;
import com.garnofen.ui.tabstack.kupondas.adapters.ScoreAdapter;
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

public class N6ScoreFragment extends N6BaseKupondaslarFragment {

    protected static final String TAG = "N6ScoreFragment";

    /**
     * The latest request, kept so onPause can cancel it; each fetchPage call overwrites it.
     */
    private Call<BaseModel<List<MemberPointsItemModel>>> memberPointsCall;
    @Override protected void onListScrolled() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // Here canLoadMore being true marks a request already sent. When the item count grows past
        // previousTotal (for example from 20 to 40), the flag clears and 40 is recorded.
        if (canLoadMore && totalItemCount > previousTotal) {
            canLoadMore = false;
            previousTotal = totalItemCount;
        }
        if (!canLoadMore && (lastVisibleItem + 4 >= totalItemCount)) {
            // The flag is set right after sending, so more scroll events don't send again before
            // the new items arrive; any failure callback clears it again.
            fetchPage(2);
            canLoadMore = true;
        }
    }

    @Override protected void onItemClick(int itemPosition) {
        super.onItemClick(itemPosition);
        // When the adapter has a banner, position 0 is that banner and opens
        // SharingScoreBannerActivity.
        if (itemPosition == 0 && adapter.hasBanner())
            startActivity(new Intent(getContext(), SharingScoreBannerActivity.class));
    }

    @Override public void clear() {
        // Removes only this tab's cached pages, so the next onViewCreated fetches instead of
        // replaying.
        CacheManager.getInstance().getCache().remove("kupondas_score");
    }

    /**
     * refreshType 0 shows the swipe spinner, 1 shows progress first and 2 comes from scrolling.
     */
    @Override protected void fetchPage(final int refreshType) {
        if (refreshType == 0) {
            swipeRefreshLayout.setRefreshing(true);
        } else if (refreshType == 1) {
            showProgress();
        }

        // page comes from the base fragment unchanged. Types -1 and 2 show no indicator before the
        // request.
        memberPointsCall = GarnofenApplication.getInstance().getWebApi().getMemberPointsByScore(MemberManager.getInstance().getToken(), page);
        memberPointsCall.enqueue(
            new GarnofenCallback<BaseModel<List<MemberPointsItemModel>>>() {
                @Override
                public void onSuccess(Call<BaseModel<List<MemberPointsItemModel>>> call, Response<BaseModel<List<MemberPointsItemModel>>> response) {
                    // Returns without touching the cache, the adapter or the refresh listener.
                    // Even a successful response does not call onRefreshCompleted here.
                    if (response == null || response.body() == null)
                        return;


                    List<MemberPointsItemModel> items = response.body().getData();
                    // The first page becomes the cache entry and later pages are appended to it,
                    // so the cache size reflects every page loaded.
                    List<MemberPointsItemModel> cacheItemList = (List<MemberPointsItemModel>) CacheManager.getInstance().getCache().get("kupondas_score");
                    if (cacheItemList == null)
                        CacheManager.getInstance().getCache().put("kupondas_score", items);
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
                    // Login opens only for types 0 and 2 and returns through request code 141.
                    // Paging is re-armed for every type.
                    if (refreshType == 0 || refreshType == 2)
                        startLoginActivity(Config.primaryRequestCode, 141, false);
                    swipeRefreshLayout.setRefreshing(false);
                    canLoadMore = false;
                }

                @Override public void onFail(Call<BaseModel<List<MemberPointsItemModel>>> call, Throwable t) {
                    // Any failure re-arms paging, not only scroll loads.
                    canLoadMore = false;
                }

                @Override
                public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> errors, BaseModel<List<MemberPointsItemModel>> baseModel) {
                    // When the fragment is not attached, this returns before the reset at the end,
                    // so canLoadMore is left unchanged in that case.
                    if (!isAdded() || isDetached())
                        return;

                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshFailed();
                    handleApiErrors(errors, errorCode, true);
                    canLoadMore = false;
                }
            });
    }

    // Reloads the list when login was started from this tab (request code 141)
    public void handleLoginRequestCode(int requestCode) {
        if (requestCode == 141) {
            // Drops the shown rows before reloading, so results from before login are not kept.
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
        NewRelic.setInteractionName(TAG);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MemberPointsItemModel> items = (List) CacheManager.getInstance().getCache().get("kupondas_score");
        boolean hasCachedData = items != null && items.size() > 0;
        if (hasCachedData) {
            // Integer division by 20: for example, 59 cached items give page 2 and 60 give page 3.
            page = items.size() / 20;
            Timber.d("v", "hasCachedData onViewCreated:" + items.size() + " - pageNo:" + page);
            // Type -1 adds the cached rows without a request.
            addItems(items, -1);
        } else {
            refresh(1);
        }
    }

    @Override
    protected BaseKupondaslarAdapter createAdapter(Context context, List<MemberPointsItemModel> items) {
        return new ScoreAdapter(getContext(), items);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                // The default -1 matches no tab code, so a result without "request_code" reloads
                // nothing.
                if (data != null)
                    handleLoginRequestCode(data.getIntExtra("request_code", -1));
            } else if (resultCode == Config.secondaryResultCode) {
                // secondaryResultCode logs the member out instead of reloading.
                MemberManager.getInstance().logout();
            }
        }
    }

    @Override public void onRefreshListener(BaseTabFragment.RefreshListener listener) {
        super.onRefreshListener(listener);
        setRefreshListener(listener);
        // Unlike the following-count tab, this calls super first and fetches with 1, so progress
        // is shown.
        this.fetchPage(1);
    }
}
