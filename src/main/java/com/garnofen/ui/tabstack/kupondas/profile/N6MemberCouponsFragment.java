/*
 * Lists the coupon feeds shared by one member on top of N6BaseKupondasCouponListFragment. The
 * arguments give the member id and whether the profile is the viewer's own. onViewCreated shows a
 * cached list for that member if one exists, and otherwise starts loading. Each load goes through
 * fetchPage, which requests feeds positioned by sharingLastTickFeed and hands them to
 * applyFeedList under the cache key "kupondas_member_coupons_" + memberId. onListScrolled uses
 * lastItemCount and loadingMore to request the next batch near the end of the list, while
 * requestFeeds and pull-to-refresh reset that state. Auth errors start login with request code
 * 145, which onActivityResult passes to retryLoad to fetch again.
 */
package com.garnofen.ui.tabstack.kupondas.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.base.N6BaseKupondasCouponListFragment;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6MemberCouponsFragment extends N6BaseKupondasCouponListFragment {

    /**
     * Read from the "encryptedMemberId" argument. It forms both the cache key and the request
     * parameter, and an empty value makes fetchPage return without a request.
     */
    private String memberId;

    /**
     * Chooses the empty-state icon and text and the analytics screen name.
     */
    private boolean isMyProfile;

    private int lastItemCount = 0;

    /**
     * Starts true, so no scroll-triggered load happens until the item count first grows past
     * lastItemCount.
     */
    private boolean loadingMore = true;

    /**
     * Replaced by each fetchPage call, so onPause cancels only the latest request.
     */
    private Call<BaseModel<List<Feed>>> couponsCall;

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            memberId = getArguments().getString("encryptedMemberId");
            isMyProfile = getArguments().getBoolean("is_my_profile");
            // fromProfile is set only when arguments exist.
            fromProfile = true;
        }
    }

    /**
     * With lastItemCount 0 and loadingMore true, a first page of 20 items unlocks loading and sets
     * lastItemCount to 20. Once the last visible position reaches 16 (16 + 4 >= 20), loadFeed(-1)
     * runs and loading locks again until the count exceeds 20. A batch that adds no items leaves
     * the lock on.
     */
    @Override
    protected void onListScrolled() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        if (loadingMore) {
            if (totalItemCount > lastItemCount) {
                loadingMore = false;
                lastItemCount = totalItemCount;
            }
        }

        if (!loadingMore) {
            if ((lastVisibleItem + 4) >= totalItemCount) {
                // End has been reached
                loadFeed(-1);
                loadingMore = true;
            }
        }
    }

    /**
     * The else branch shows the empty view but leaves swipeRefreshLayout's visibility unchanged.
     * Nothing happens while the fragment is not attached.
     */
    void updateEmptyState() {
        if (isAdded() && !isDetached()) {
            if (adapter != null && adapter.getItemCount() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);


                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);

                iconImage.setImageResource(isMyProfile ? R.drawable.bulunamadi_icon :
                        R.drawable.orta_alan_icon_paylasim_yok);

                descTextView.setVisibility(View.GONE);
                emptyTextView.setText(getString(isMyProfile ? R.string.kupondas_my_sharings_empty :
                        R.string.kupondas_profile_empty));
            }
        }
    }

    /**
     * Edits the cached list in place and calls adapter.notifyDataSetChanged() after each removal. With no cached
     * list, onScrollAtTop is called instead.
     */
    @Override
    protected void removeFeed(String feedId) {
        // Same cache key as in fetchPage, clear and onViewCreated.
        List<Feed> feedList = (List<Feed>) CacheManager.getInstance().getCache().get("kupondas_member_coupons_" + memberId);
        if (feedList != null) {
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i).getFeedId().equals(feedId)) {
                    feedList.remove(i);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            onScrollAtTop();
        }
    }

    /**
     * Dropping the cache entry makes the next onViewCreated load from the network; requestFeeds
     * calls this before reloading.
     */
    @Override
    public void clear() {
        CacheManager.getInstance().getCache().remove("kupondas_member_coupons_" + memberId);
    }

    @Override
    protected void fetchPage(final int page) {
        // Without a member id, no request is made and no progress or refresh indicator is shown.
        if (TextUtils.isEmpty(memberId))
            return;

        // Page 0 shows the refresh indicator and clears items. Page 1 shows progress and clears
        // items. Any other page, such as -1 from scrolling, keeps the current items.
        if (page == 0) {
            swipeRefreshLayout.setRefreshing(true);
            adapter.clearFeeds();
        } else if (page == 1) {
            showProgress();
            adapter.clearFeeds();
        }

        // The request is positioned by sharingLastTickFeed, not by page. The call is kept so onPause()
        // can cancel it.
        couponsCall = GarnofenApplication.getInstance().getWebApi()
                .getFeedsByTime(MemberManager.getInstance().getToken(), memberId, sharingLastTickFeed);

        couponsCall.enqueue(new GarnofenCallback<BaseModel<List<Feed>>>() {
            @Override
            public void onAuthError(int errorCode, GarnofenApiError error) {
                if (isAdded() && !isDetached()) {
                    // 145 comes back through the login result and is handled in retryLoad.
                    startLoginActivity(Config.primaryRequestCode, 145, false);
                }
            }

            @Override
            public void onDismissDialog() {
                // Both indicators are reset, whichever one page 0 or page 1 turned on.
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
            }

            @Override
            public void onSuccess(Call<BaseModel<List<Feed>>> call, Response<BaseModel<List<Feed>>> response) {
                // A response without a body changes nothing and leaves the refresh listener
                // uncalled.
                if (response != null && response.body() != null) {
                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshCompleted();

                    List<Feed> feedSlips = response.body().getData();

                    // The results go to applyFeedList with the member's cache key, and then the
                    // empty view is updated from the adapter's new item count.
                    applyFeedList(feedSlips, false, "kupondas_member_coupons_" + memberId);
                    updateEmptyState();
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> apiErrorList, BaseModel<List<Feed>> rawBaseModel) {
                if (isAdded() && !isDetached()) {
                    if (getRefreshListener() != null)
                        getRefreshListener().onRefreshFailed();

                    handleApiErrors(apiErrorList, errorCode, true);
                }
            }

            @Override
            public void onFail(Call<BaseModel<List<Feed>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void requestFeeds(int startPage) {
        // The cache entry and paging state are reset before loadFeed, so the first request starts
        // from sharingLastTickFeed 0 and the scroll lock waits for new items.
        clear();
        lastItemCount = 0;
        loadingMore = true;
        sharingLastTickFeed = 0;
        loadFeed(startPage);
        recyclerView.scrollToPosition(0);
    }

    public void retryLoad(int requestCode) {
        // Only 145, the code this fragment gives to login, triggers a reload; other codes are
        // ignored.
        switch (requestCode) {
            case 145:
                fetchPage(1);
                break;
        }
    }

    @Override
    public void onPause() {
        // The pending request is cancelled before the base class pauses.
        if (couponsCall != null)
            couponsCall.cancel();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isMyProfile) {
            AnalyticsUtil.trackScreen("Kupondas-UyeProfilKupon");
        } else {
            AnalyticsUtil.trackScreen("Kupondas-BaskaUye-Profil-Kupon");
        }
    }

    /**
     * These argument keys must match the ones read in readArguments.
     */
    public static N6MemberCouponsFragment newInstance(String memberId, boolean isMyProfile) {
        N6MemberCouponsFragment fragment = new N6MemberCouponsFragment();
        Bundle args = new Bundle();
        args.putString("encryptedMemberId", memberId);
        args.putBoolean("is_my_profile", isMyProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // A non-empty cached list is shown without a request. An empty or missing one triggers
        // requestFeeds(1), which clears the entry and resets paging first.
        List<Feed> feedSlips = (List<Feed>) CacheManager.getInstance().getCache().get("kupondas_member_coupons_" + memberId);

        if(feedSlips != null && feedSlips.size() > 0){
            applyFeedList(feedSlips, false, "kupondas_member_coupons_" + memberId);
            updateEmptyState();
        } else {
            requestFeeds(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for Config.primaryRequestCode are handled. A primary result with a
        // "request_code" extra retries that request; a missing extra gives -1, which retryLoad
        // ignores. A secondary result logs the member out.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    int userRequestCode = data.getIntExtra("request_code", -1);
                    retryLoad(userRequestCode);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        super.onRefreshListener(refreshListener);

        // Stored so fetchPage's callbacks can report completion or failure to this listener.
        setRefreshListener(refreshListener);

        // A refresh reloads page 1. When getParentFragment() returns an N6ProfileFragment, that fragment's
        // loadProfile is called as well.
        lastItemCount = 0;
        loadingMore = true;
        sharingLastTickFeed = 0;
        // Unlike requestFeeds, this leaves the cache entry and scroll position alone, though
        // fetchPage(1) still clears the adapter's items.
        fetchPage(1);

        Fragment fragment = getParentFragment();
        if(fragment != null && fragment instanceof N6ProfileFragment){
            ((N6ProfileFragment) fragment).loadProfile();
        }
    }
}
