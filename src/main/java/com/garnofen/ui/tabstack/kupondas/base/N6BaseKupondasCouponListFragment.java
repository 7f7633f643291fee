/*
 * Base for fragments that list shared coupon feeds, with swipe-to-refresh and load-more scrolling.
 * onCreate calls readArguments and builds the adapter before onCreateView binds views, attaches
 * the adapter and installs listeners; setupListeners relies on that adapter already existing.
 * Subclasses fetch data through requestFeeds and fetchPage, then pass results to applyFeedList.
 * applyFeedList merges the results with a list cached in CacheManager and records the last feed's
 * tick. Tapping a feed opens its coupon detail, passing first through a KVK consent dialog when
 * the member needs it. Edits or removals recorded in KupondasManager are applied on resume and
 * after every load.
 */
package com.garnofen.ui.tabstack.kupondas.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.kvk.PreKvkEventListener;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.kupondas.adapters.KupondasCouponListAdapter;
import com.garnofen.ui.tabstack.kupondas.coupon.CouponDetailFragmentV2;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.garnofen.webapi.member.model.MemberModel;
import com.ixdevel.garnofen.android.store.R;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

public abstract class N6BaseKupondasCouponListFragment extends BaseTabFragment implements CouponDetailFragmentV2.CouponRemovedListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ImageView iconImage;
    protected TextView emptyTextView, descTextView;
    protected View emptyView;

    protected KupondasCouponListAdapter adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Tick of the last feed received; 0 means nothing has loaded yet. applyFeedList uses this to
     * tell a first load from a later one.
     */
    protected @State long sharingLastTickFeed;

    /**
     * Still false when onCreate builds the adapter; applyFeedList sets it later and showFeeds
     * pushes it to the adapter.
     */
    private boolean hasFilterHeader;
    /**
     * Holds the navigation to the coupon detail, so it can run immediately or after KVK approval;
     * each tap overwrites it.
     */
    private PreKvkEventListener pendingAction;

    public boolean fromProfile = false;

    private void bindViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.sharings_list_view);
        emptyView = view.findViewById(R.id.empty_kupondas_id);
        iconImage = view.findViewById(R.id.icon_img);
        iconImage.setImageResource(R.drawable.bulunamadi_icon);
        descTextView = view.findViewById(R.id.empty_desc_txt);
        descTextView.setVisibility(View.GONE);
        emptyTextView = view.findViewById(R.id.empty_txt);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, load-more fires once the first fully visible position
                // reaches 16. It fires again on every further scroll event inside that range, so
                // onLoadMore implementations must ignore repeated calls.
                int pastVisiblesItems = layoutManager.findFirstCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Load more once the list is within four items of its end
                if ((totalItemCount - 4) <= pastVisiblesItems && getPrefetchOffset() < totalItemCount)
                    onLoadMore(totalItemCount, pastVisiblesItems);
                onListScrolled();
            }
        });
        adapter.setOnItemTouchListener((view, position) -> {
            if (adapter != null) {
                Feed feed = adapter.getFeed(position);
                // A null feed at this position makes the tap do nothing.
                if (feed != null) {
                    pendingAction = () -> {
                        Bundle b = new Bundle();
                        b.putString("feed_id", feed.getFeedId());
                        b.putBoolean("from_profile",fromProfile);
                        CouponDetailFragmentV2 couponDetailFragment = new CouponDetailFragmentV2();
                        couponDetailFragment.setArguments(b);
                        couponDetailFragment.setCouponRemovedListener(this);
                        addFragment(couponDetailFragment, true);
                    };
                    MemberModel memberModel = MemberManager.getInstance().getMember();
                    // Missing preferences count as the popup being disabled.
                    boolean isKvkFetchEnabled = getSharedPreferences() != null && getSharedPreferences().getBoolean(Config.kvkPopupEnabledKey,false);
                    // Members without KVK approval must confirm it before opening the coupon
                    if(memberModel != null && !memberModel.isKvkApproved() && isKvkFetchEnabled){
                        KvkFragment fragment = KvkFragment.Companion.newInstance("Kupondaş",false,memberModel.getKvkInfo());
                        // Reads pendingAction only when the dialog reports a change, so it runs
                        // whatever the latest tap stored. If the member is still not approved,
                        // nothing opens.
                        fragment.setKvkChangeListener(() -> {
                            if(MemberManager.getInstance().getMember().isKvkApproved()){
                                pendingAction.proceed();
                            }
                        });
                        fragment.show(getChildFragmentManager(), "KvkFragment");
                    } else {
                        pendingAction.proceed();
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Passes page 0; what 0 means is left to the subclass.
                requestFeeds(0);
            }
        });
    }

    @Override
    public void onScrollAtTop() {
        super.onScrollAtTop();
        requestFeeds(0);

        // Safe to call getAdapter without a null check only because onCreateView attached the
        // adapter before listeners were installed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    protected int getPrefetchOffset() {
        return 0;
    }

    protected abstract void onListScrolled();

    protected void onLoadMore(int totalItemCount, int pastVisiblesItems) {

    }

    protected abstract void requestFeeds(int page);

    /**
     * When the manager's notified flag is set, the pending feed is removed from the list;
     * otherwise it is updated in place. The pending detail and flag are cleared only when the
     * adapter reports success. A feed not yet in the list therefore stays pending and is retried
     * on the next resume or load.
     */
    protected void applyPendingFeedChange() {
        boolean result = false;
        FeedDetail feedDetail = KupondasManager.getInstance().getFeedDetail();
        if (KupondasManager.getInstance().notified) {

            if (adapter != null && feedDetail != null) {
                result = adapter.removeFeed(feedDetail.getFeedId());
            }
        } else if (feedDetail != null && adapter != null) {
            result = adapter.updateFeed(feedDetail);
            adapter.updateFeedState(feedDetail);
        }
        if (result) {
            KupondasManager.getInstance().setFeedDetail(null);
            KupondasManager.getInstance().setNotified(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with option 1 only for a signed-in member.
        if (requestCode == 666) {
            if (MemberManager.getInstance().getMember() != null) loadFeed(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        adapter = new KupondasCouponListAdapter(getContext(), new ArrayList<>(), hasFilterHeader);
    }

    protected abstract void readArguments();

    @Override
    public void onCouponRemoved(String feedID) {
        removeFeed(feedID);
    }

    protected abstract void removeFeed(String feedID);

    protected void loadFeed(int optionId) {
        if (MemberManager.getInstance().getMember() != null) {
            fetchPage(optionId);
        } else {
            // With no member, only the refresh spinner is stopped, so it does not keep spinning
            // with no fetch.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void fetchPage(int optionId);

    @Override
    public void onResume() {
        super.onResume();
        applyPendingFeedChange();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kupondas_followings_sharings, container, false);

        bindViews(view);

        recyclerView.setAdapter(adapter);

        setupListeners();

        return view;
    }

    /**
     * Example: on a first call, the tick is 0; with 10 feeds and no cached list, the feeds are
     * shown. The adapter's list is then cached under kvkToken, and the tick becomes the tenth
     * feed's tick. On the next call with 10 more feeds, a cache entry exists and the adapter is
     * non-null, so the feeds are appended. If neither the first nor the second condition matches,
     * an empty page falls back to the cached list, or shows the page when nothing usable is
     * cached.
     */
    protected void applyFeedList(List<Feed> feed, boolean hasFilter, String kvkToken) {
        hasFilterHeader = hasFilter;
        // Unchecked cast; entries under this key are written below as the adapter's feed list.
        List<Feed> feeds = (List<Feed>) CacheManager.getInstance().getCache().get(kvkToken);
        if (sharingLastTickFeed == 0 && feed.size() > 0 && (feeds == null || feeds.size() > 0)) {
            showFeeds(feed, hasFilter);
        } else if (adapter != null && feeds != null) {
            adapter.addFeeds(feed);
            adapter.notifyDataSetChanged();
        } else {
            if (feed.size() == 0 && feeds != null) {
                showFeeds(feeds, hasFilterHeader);
            } else {
                if (feeds == null || (EmptyUtils.isEmptyCollection(feed) && EmptyUtils.isEmptyCollection(feeds))) {
                    showFeeds(feed, hasFilter);
                }
            }
        }
        // Rewritten after every call, so the cache mirrors what the adapter holds.
        CacheManager.getInstance().getCache().put(kvkToken, adapter.getFeeds());

        if (!EmptyUtils.isEmptyCollection(feed)) {
            // An empty page leaves the tick unchanged.
            sharingLastTickFeed = feed.get(feed.size() - 1).getTick();
        }
        // Runs after the new feeds are in the adapter, so a pending edit to a feed that just
        // arrived can take effect.
        applyPendingFeedChange();
    }

    protected void showFeeds(List<Feed> sharings, boolean hasFilter) {
        // The header flag is set before adding the feeds so the notify redraws with the right
        // layout.
        adapter.setHasFilterHeader(hasFilter);
        adapter.addFeeds(sharings);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores its arguments and always scrolls this fragment's own list.
     */
    @Override public void scrollToTop(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        super.scrollToTop(this.layoutManager, this.recyclerView);
    }
}
