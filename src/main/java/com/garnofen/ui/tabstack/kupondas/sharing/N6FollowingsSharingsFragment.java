/*
 * Shows the feeds shared by followed members, paged by a last-tick cursor, and can open the detail
 * of one feed after a load. fetchPage requests from sharingLastTickFeed and retries a body status
 * of 204 after a growing delay with a cloned call. On success it replaces the list for pages 0 and
 * 1 and appends for other pages. Paging comes from onListScrolled's previousTotal/loading pair and
 * from onLoadMore, and both call loadFeed with -1. A feedId argument opens CouponDetailFragmentV2
 * after a non-refresh load, behind a KvkFragment dialog when the member is unapproved and the
 * preference flag is set, and is then cleared.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.kupondas.base.N6BaseKupondasCouponListFragment;
import com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class N6FollowingsSharingsFragment extends N6BaseKupondasCouponListFragment {

    /**
     * Item count recorded when the last page arrived, saved by Icepick. onListScrolled compares
     * against it to tell that a new page has landed.
     */
    @State
    protected int previousTotal = 0;
    /**
     * True while a page request is outstanding, which stops onListScrolled from asking again.
     */
    @State
    protected boolean loading = true;


    /**
     * The live request. Each retry replaces it with its clone, so onPause cancels whichever
     * attempt is current.
     */
    private Call<BaseModel<List<Feed>>> followingsCall;
    /**
     * Held in a field so that scheduleRetry re-enqueues the same callback, which keeps its retry
     * counter across attempts.
     */
    GarnofenCallback<BaseModel<List<Feed>>> callback;

    /**
     * The feedId argument may be null. When set, it marks a feed whose detail opens after a
     * non-refresh load.
     */
    public static N6FollowingsSharingsFragment newInstance(String feedId) {
        N6FollowingsSharingsFragment fragment = new N6FollowingsSharingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KupondasMainFragment.feedIdKey, feedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The prefetch threshold is the adapter's item count, which onLoadMore compares against the
     * total.
     */
    @Override
    protected int getPrefetchOffset() {
        return adapter.getItemCount();
    }

    @Override
    protected void onListScrolled() {
        // If loading and totalItemCount has grown, the page has arrived. Then, with
        // lastVisibleItem 6 and totalItemCount 10, 6 + 4 ≥ 10 triggers loadFeed(-1). loading
        // stays true until the total exceeds 10.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && (lastVisibleItem + 4) >= totalItemCount) {
            loadFeed(-1);
            loading = true;
        }
    }

    @Override
    protected void readArguments() {

    }

    /**
     * Toggles between the list and the empty state, with the attachment check guarding the whole
     * if/else. There is no header row here, so zero items means empty.
     */
    void updateEmptyState() {
        if (isAdded() && !isDetached())
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            iconImage.setImageResource(R.drawable.orta_alan_icon_paylasim_yok);
            descTextView.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.kupondas_empty));
        }
    }

    @Override
    public void clear() {
    }

    /**
     * Clears every argument of this fragment and of its parent, not only the feedId key, so no
     * later load finds the feedId.
     */
    public void clearFeedIdArguments() {
        if(getParentFragment() != null && getParentFragment().getArguments() != null) {
            getParentFragment().getArguments().clear();
        }
        if(getArguments()!=null) {
            getArguments().clear();
        }

    }

    @Override
    protected void fetchPage(int page) {
        // Page 0 shows the spinner and page 1 shows progress. Every page requests from the current
        // sharingLastTickFeed. Replacing or appending is decided in onSuccess.
        switch (page) {
            case 0:
                swipeRefreshLayout.setRefreshing(true);
                break;
            case 1:
                showProgress();
                break;
        }


        // Sends the member token and the last-tick cursor. requestFeeds and onRefreshListener set
        // the cursor to 0 before a fresh load.
        followingsCall = GarnofenApplication.getInstance().getWebApi().getFeeds(MemberManager.getInstance().getToken(), sharingLastTickFeed);

        // A new callback is built for each fetch. It has its own retry counter and captures page,
        // so each response decides between replacing and appending by the page its fetch started
        // with.
        callback = new GarnofenCallback<BaseModel<List<Feed>>>() {


            // Starts at 1 and grows by one with each 204 retry of this callback.
            int retryCount = 1;

            @Override
            public void onResponse(Call<BaseModel<List<Feed>>> call, Response<BaseModel<List<Feed>>> response) {
                // Only a successful response whose body status is 204 is diverted. Every other
                // response goes to super.onResponse.
                if (response.isSuccessful()) {
                    BaseModel<List<Feed>> body = response.body();
                    // A 204 response is retried after a growing delay
                    if (body != null && body.getStatusCode() == 204) {
                        // Returning here skips super.onResponse, so no success or error callbacks
                        // run for the 204 response.
                        scheduleRetry(callback, retryCount++);
                        return;
                    }
                }
                super.onResponse(call, response);
            }

            @Override
            public void onSuccess(Call<BaseModel<List<Feed>>> call, Response<BaseModel<List<Feed>>> response) {
                if (response != null && response.body() != null) {

                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshCompleted();
                    }

                    List data = response.body().getData();
                    if (data.size() > 0) {
                        // The last feed's tick becomes the cursor for the next request. An empty
                        // page resets it to 0.
                        sharingLastTickFeed = ((Feed) data.get(data.size() - 1)).getTick();
                    } else {
                        sharingLastTickFeed = 0L;
                    }

                    // Pages 0 and 1 replace the list, and -1 from paging appends to it.
                    if (isInitialLoad(page)) {
                        adapter.setFeeds(new ArrayList<>(data));
                    } else {
                        adapter.addFeeds(new ArrayList(data));
                    }


                    adapter.notifyDataSetChanged();
                    updateEmptyState();


                    Bundle bundle = getArguments();
                    // The detail opens only on a non-refresh load. clearFeedIdArguments then removes the
                    // feedId, so it opens once.
                    if (bundle != null && null != bundle.getString(KupondasMainFragment.feedIdKey) && page != 0) {
                        MemberModel memberModel = MemberManager.getInstance().getMember();

                        // The dialog is shown only when the stored flag is true. A null
                        // preferences object counts as off.
                        boolean showKVK = getSharedPreferences() != null && getSharedPreferences().getBoolean(Config.kvkPopupEnabledKey, false);

                        // For an unapproved member with the flag on, the detail opens only after
                        // the dialog's listener sees the member approved.
                        if (memberModel != null && !memberModel.isKvkApproved() && showKVK) {

                            KvkFragment kvkFragment = KvkFragment.Companion.newInstance("Kupondaş", false, memberModel.getKvkInfo());

                            // Re-reads the member from MemberManager, so an approval made in the
                            // dialog is seen.
                            kvkFragment.setKvkChangeListener(() -> {
                                if (!MemberManager.getInstance().getMember().isKvkApproved()) {
                                    return;
                                }
                                addFragment(CouponDetailFragmentV2.newInstance(bundle.getString(KupondasMainFragment.feedIdKey), false), true);
                                clearFeedIdArguments();
                            });

                            kvkFragment.show(getChildFragmentManager(), "KvkFragment");

                        } else {
                            addFragment(CouponDetailFragmentV2.newInstance(bundle.getString(KupondasMainFragment.feedIdKey), false), true);
                            clearFeedIdArguments();
                        }
                    }


                }
            }


            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<Feed>> data) {
                if (isAdded() && !isDetached()) {
                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshFailed();
                    }
                    handleApiErrors(garnofenApiErrors, statusCode, true);
                }
            }


            @Override
            public void onFail(Call<BaseModel<List<Feed>>> call, Throwable t) {

            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                addFragment(LoginRequired.newInstance(144), false);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onDismissDialog() {
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
            }

            // Each retry gets its own Timer and runs off the UI thread, so showProgress is posted to
            // the activity. A Retrofit Call can run only once, so a clone is enqueued and the
            // original cancelled. The delay is retryCount × 2 seconds: 2 s, then 4 s, then 6 s.
            private void scheduleRetry(Callback<BaseModel<List<Feed>>> callback, int retryCount) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A call cancelled by onPause in the meantime is not retried.
                        if (followingsCall.isCanceled()) return;
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress();
                                }
                            });
                        }
                        Call<BaseModel<List<Feed>>> retryCall = followingsCall.clone();
                        followingsCall.cancel();
                        followingsCall = retryCall;
                        retryCall.enqueue(callback);
                    }
                }, TimeUnit.SECONDS.toMillis(retryCount * 2));
            }

        };

        followingsCall.enqueue(callback);
    }

    /**
     * Resets the paging pair and the cursor before loading, so the first page of the new list is
     * detected by onListScrolled.
     */
    @Override
    protected void requestFeeds(int page) {
        clear();
        previousTotal = 0;
        loading = true;
        sharingLastTickFeed = 0L;
        loadFeed(page);
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void removeFeed(String feedId) {
        adapter.removeFeed(feedId);
    }

    /**
     * Cancels the live call and clears all arguments, so a pending feedId cannot open the detail
     * on a later load.
     */
    @Override
    public void onPause() {
        if (followingsCall != null) {
            followingsCall.cancel();
            hideProgress();
        }

        if (getArguments() != null) {
            getArguments().clear();
        }

        super.onPause();
    }

    @Override
    protected void onLoadMore(int totalItemCount, int pastVisiblesItems) {
        // Waits until totalItemCount reaches the adapter count before appending. onListScrolled can
        // also trigger loadFeed.
        if (getPrefetchOffset() > totalItemCount) {
            return;
        }
        loadFeed(-1);
    }

    /**
     * Saves the feeds and scroll state under keys distinct from the all-sharings tab. Icepick adds
     * previousTotal and loading.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Parcelable listViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelableArrayList("kupondas_followings_sharings", adapter.getFeeds());
        outState.putParcelable("kupondas_followings_list_view_state", listViewState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Restores without a request. The saved list replaces the adapter's contents with no header
     * row, and then the scroll state is applied.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (null != savedInstanceState) {
            Icepick.restoreInstanceState(this, savedInstanceState);

            Parcelable recyclerViewState = savedInstanceState.getParcelable("kupondas_followings_list_view_state");
            ArrayList mFeeds = savedInstanceState.getParcelableArrayList("kupondas_followings_sharings");

            adapter.clearFeeds();
            adapter.addFeeds(mFeeds);
            adapter.setHasFilterHeader(false);

            recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            updateEmptyState();

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a fresh show loads. Recreation relies on onViewStateRestored restoring the saved list.
        if (null == savedInstanceState) {
            requestFeeds(1);
        }
    }

    public void handleRequestCode(int errorRequestCode) {

    }

    /**
     * Only the primary request code is handled. A primary result passes on the embedded request
     * code, and a secondary result logs out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (null != data) {
                    handleRequestCode(data.getIntExtra("request_code", -1));
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    /**
     * Stores the listener, resets the cursor and replaces the list from page 1.
     */
    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        super.onRefreshListener(refreshListener);
        setRefreshListener(refreshListener);
        sharingLastTickFeed = 0L;
        fetchPage(1);
    }

    /**
     * Pages 0 and 1 are fresh loads whose result replaces the adapter's feeds.
     */
    private boolean isInitialLoad(int page) {
        return page == 0 || page == 1;
    }
}
