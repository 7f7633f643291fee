/*
 * Shows the paged list of all shared feeds, with a sort spinner and a filter button in the
 * adapter's header row. fetchPage is the single request path. Sort changes, filter results, the
 * show-all button and refresh call it with 1 to reset, and onLoadMore advances the DTO's page and
 * calls it with -1 to append. The request parameters, the in-flight call and the adapter are
 * shared between these paths, and each success stores the last feed's tick in the DTO for the next
 * request. The list, scroll position and Icepick fields survive recreation, and a restored empty
 * list is fetched again instead.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.adapters.KupondasCouponListAdapter;
import com.garnofen.ui.tabstack.kupondas.adapters.SortSpinnerAdapter;
import com.garnofen.ui.tabstack.kupondas.base.N6BaseKupondasCouponListFragment;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6AllSharingsFragment extends N6BaseKupondasCouponListFragment {

    public static final String TAG = "N6AllSharingsFragment";
    /**
     * Kept so that a new reset load or onPause can cancel the in-flight request. It is replaced on
     * every fetchPage.
     */
    protected Call<BaseModel<List<Feed>>> sharingsCall;
    /**
     * Index of the chosen sort entry. Icepick saves it, and onViewStateRestored hands it back to
     * the adapter's spinner.
     */
    @State
    protected Integer sortSpinnerSelectedPosition;
    /**
     * Bound in onViewCreated and shown only in the empty state, where a click drops the active
     * filter.
     */
    protected Button showAllButton;
    /**
     * Holds the sort field and order, the optional filter params and the paging values (page
     * number, item size, last tick). The whole object is passed to getSharedFeeds on every fetch.
     */
    @State
    protected SharingFilterDTO mSharingFilterParams;

    /**
     * The yellow button shows while a filter is set, and the plain one shows once it is cleared.
     * This keeps the header in step with mSharingFilterParams.
     */
    private void updateFilterButton() {

        if (mSharingFilterParams.getFilterParams() != null) {
            adapter.setFilterButtonResource(R.drawable.kupondas_filter_button_yellow);
        } else {
            adapter.setFilterButtonResource(R.drawable.kupondas_filter_button);
        }

    }

    /**
     * The DTO's item size is used as the prefetch threshold, the same value onLoadMore compares
     * against.
     */
    @Override
    protected int getPrefetchOffset() {
        return mSharingFilterParams.getTotalItemSize();
    }

    @Override
    protected void onListScrolled() {
    }

    @Override
    protected void readArguments() {
    }

    /**
     * Toggles between the list and the empty state. The attachment check has no braces, so it
     * guards the whole if/else that follows.
     */
    void updateEmptyState() {
        if (isAdded() && !isDetached())
        // The first adapter item is the filter header
        if (adapter != null && adapter.getItemCount() > 1) {
            emptyView.setVisibility(View.GONE);
            iconImage.setVisibility(View.GONE);
            showAllButton.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            descTextView.setVisibility(View.GONE);
            emptyTextView.setText(getString(R.string.kupondas_all_sharing_search_empty_message));
            showAllButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void fetchPage(int page) {
        // Page 0 (pull-to-refresh) shows the spinner, and page 1 (fresh load) shows progress. Both
        // reset paging and empty the adapter before the request. Any other value, such as -1 from
        // onLoadMore, keeps the current feeds and paging, so the result is appended.
        if ((page == 0 || page == 1) && sharingsCall != null) {
            sharingsCall.cancel();
        }
        switch (page) {
            case 0:
                swipeRefreshLayout.setRefreshing(true);
                mSharingFilterParams.clearPaging();
                adapter.clearFeeds();
                break;
            case 1:
                showProgress();
                mSharingFilterParams.clearPaging();
                adapter.clearFeeds();
                break;
        }
        // The member token and the full DTO, including page number and last tick, are sent. The
        // call is stored before enqueue so that it can be cancelled.
        sharingsCall = GarnofenApplication.getInstance().getWebApi().getSharedFeeds(MemberManager.getInstance().getToken(), mSharingFilterParams);
        sharingsCall.enqueue(new GarnofenCallback<BaseModel<List<Feed>>>() {

            @Override
            public void onSuccess(Call<BaseModel<List<Feed>>> call, Response<BaseModel<List<Feed>>> response) {
                // A call cancelled by a newer reset load or by onPause is ignored even if its
                // response arrives, so stale pages are not added.
                if (response != null && response.body() != null && !call.isCanceled()) {
                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshCompleted();
                    }
                    ArrayList feeds = new ArrayList<>(response.body().getData());
                    if (feeds.size() > 0) {
                        // The last feed's tick is kept in the DTO for the next request. An empty
                        // page resets it to 0.
                        mSharingFilterParams.setLastTick(((Feed) feeds.get(feeds.size() - 1)).getTick());
                    } else {
                        mSharingFilterParams.setLastTick(0L);
                    }
                    // The header is set on every success, so with no feeds the adapter still holds
                    // one item and updateEmptyState shows the empty state.
                    adapter.setHasFilterHeader(true);
                    adapter.addFeeds(feeds);
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                }
            }

            // Stops both loading indicators, because fetchPage may have started either the spinner
            // or the progress view.
            @Override
            public void onDismissDialog() {
                swipeRefreshLayout.setRefreshing(false);
                hideProgress();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                // An authentication error opens the login-required screen and stops the refresh
                // spinner.
                addFragment(LoginRequired.newInstance(144), false);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<Feed>> data) {
                // Errors are handled only while the fragment is attached. The refresh listener is
                // told of the failure before handleApiErrors runs.
                if (isAdded() && !isDetached()) {
                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshFailed();
                    }
                    handleApiErrors(garnofenApiErrors, statusCode, true);
                }
            }

        });
    }

    /**
     * Resets sharingLastTickFeed, loads the given page through loadFeed, and scrolls back to the
     * top.
     */
    @Override
    protected void requestFeeds(int page) {
        clear();
        sharingLastTickFeed = 0L;
        loadFeed(page);
        recyclerView.scrollToPosition(0);
    }

    @Override
    protected void removeFeed(String feedId) {
    }

    @Override
    public void onPause() {
        // The in-flight call is cancelled before the superclass runs. hideProgress runs only if a
        // request was ever made.
        if (sharingsCall != null) {
            sharingsCall.cancel();
            hideProgress();
        }
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults are an empty filter and the first sort entry. When onViewStateRestored restores Icepick state,
        // these @State fields are overwritten with the saved values.
        mSharingFilterParams = new SharingFilterDTO();
        sortSpinnerSelectedPosition = 0;
    }

    @Override
    protected void onLoadMore(int totalItemCount, int pastVisiblesItems) {
        // The next page is requested only once the item count reaches the DTO's count. With a
        // count of 20, an item count of 15 returns, and 20 advances the page. -1 makes fetchPage
        // append.
        if (mSharingFilterParams.getTotalItemSize() > totalItemCount) {
            return;
        }
        // The page number is advanced before the request, so the DTO sent by fetchPage already
        // carries the next page.
        mSharingFilterParams.increasePageNo();
        fetchPage(-1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read in onViewStateRestored and the "list_view_state" check in
        // onViewCreated. Icepick also saves the sort position and filter DTO.
        Parcelable listViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelableArrayList("kupondas_all_sharings", adapter.getFeeds());
        outState.putParcelable("list_view_state", listViewState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * On recreation, a non-empty saved list is rebuilt with the header, sort position, filter
     * button and scroll state, without a request. An absent or empty list is fetched with -1,
     * which keeps the paging values Icepick restored.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != savedInstanceState) {
            // Icepick restores the DTO and sort position first, so setSortPosition and
            // updateFilterButton below see the saved values.
            Icepick.restoreInstanceState(this, savedInstanceState);
            ArrayList mFeeds = savedInstanceState.getParcelableArrayList("kupondas_all_sharings");
            if (null != mFeeds && mFeeds.size() != 0) {
                recyclerView.getLayoutManager().onRestoreInstanceState(savedInstanceState.getParcelable("list_view_state"));
                adapter.clearFeeds();
                adapter.addFeeds(mFeeds);
                adapter.setHasFilterHeader(true);
                adapter.setSortPosition(sortSpinnerSelectedPosition);
                recyclerView.getLayoutManager();
                updateFilterButton();
                updateEmptyState();
            } else {
                fetchPage(-1);
            }
        }
    }


    /**
     * Wires the sort and filter callbacks of the adapter's header after super.onCreateView has
     * returned the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        adapter.setOnSortFilterChangeListener(new KupondasCouponListAdapter.OnSortFilterChange() {
            @Override
            public void onSortFilterChanged(View view, int position, SortSpinnerAdapter.Item selectedItem) {

                // A new sort resets paging and reloads from page 1. The position is kept so it
                // survives recreation: for example, picking entry 2 stores 2, which
                // onViewStateRestored passes to setSortPosition.
                mSharingFilterParams.setOrderBy(selectedItem.getOrderType());
                mSharingFilterParams.setOrder(selectedItem.getOrder());
                mSharingFilterParams.clearPaging();
                sortSpinnerSelectedPosition = position;
                fetchPage(1);
            }
        });

        adapter.setOnFilterButtonTouchListener(new KupondasCouponListAdapter.OnFilterButtonTouch() {
            @Override
            public void onFilterButtonTouched(View view) {
                // The current filter params go to the filter screen. Its result comes back in
                // onActivityResult under request code 112.
                Intent filterIntent = new Intent(getContext(), AllSharingFilterActivity.class);
                filterIntent.putExtra("filter_extra", mSharingFilterParams.getFilterParams());
                startActivityForResult(filterIntent, 112);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_anim);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Page 1 loads on a fresh view, or when the saved state lacks the key written in
        // onSaveInstanceState. Otherwise onViewStateRestored rebuilds the list.
        if (null == savedInstanceState || !savedInstanceState.containsKey("list_view_state")) {
            requestFeeds(1);
        }

        showAllButton = (Button) view.findViewById(R.id.showAllSharingBtn);
        showAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show-all drops the filter, resets paging, returns the button to plain and
                // reloads from page 1.
                mSharingFilterParams.setFilterParams(null);
                mSharingFilterParams.clearPaging();
                updateFilterButton();
                fetchPage(1);
            }
        });
    }

    public void handleRequestCode(int errorRequestCode) {

    }

    /**
     * Handles two sources. The primary request code either passes on an embedded request code or
     * logs out. Code 112 applies the filter returned by the filter screen.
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
        } else if (112 == requestCode) {
            // A result without the filter extra leaves the filter and the list unchanged.
            if (data != null && data.hasExtra("filter_extra")) {
                SharingFilterDTO.FilterParams params = data.getParcelableExtra("filter_extra");
                mSharingFilterParams.setFilterParams(params);
                mSharingFilterParams.clearPaging();
                adapter.clearFeeds();
                updateFilterButton();
                fetchPage(1);
            }
        }
    }

    /**
     * Stores the listener that fetchPage's callbacks notify on completion or failure, then reloads
     * from page 1.
     */
    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        super.onRefreshListener(refreshListener);
        setRefreshListener(refreshListener);
        fetchPage(1);
    }

}
