/*
 * Holds the shared list screen of the broadcast pages: it fetches live broadcasts from the web
 * API, splits them by match type into three lists, and shows the one the subclass picks through
 * getDisplayedBroadcasts. Subclasses must call initViews and then setupSwipeRefresh from
 * onCreateView before any load, because the callbacks, onPause and onResume use those views and
 * screenMirrorManager. A reload comes from pull-to-refresh, the one-minute timer that runs while
 * resumed, a visibility change, or a return from a player. Taps on rows go through
 * BroadcastAdapter back to requestWatch or the login flow.
 */
package com.garnofen.ui.tabstack.livebroadcast;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.utils.Config;
import com.garnofen.utils.ScreenMirrorManager;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseBroadcastFragment extends BaseBroadcastAlertFragment implements BroadcastAdapter.BroadcastListener {
    private BroadcastAdapter adapter;
    private RecyclerView broadcastRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noBroadcastText;
    /**
     * Only ever compared with zero; the stored time itself is not read anywhere else.
     */
    private long lastFetchMillis;

    /**
     * All three stay null until the first successful fetch that carries data, and setBroadcasts
     * replaces them together, so the per-sport lists are always split from the current
     * allBroadcasts.
     */
    protected List<LiveBroadcast> footballBroadcasts, basketballBroadcasts, allBroadcasts;
    private ScreenMirrorManager screenMirrorManager;

    /**
     * Bound to the looper of the thread that constructs the fragment, and refreshRunnable runs
     * there.
     */
    private Handler handler = new Handler();
    // Reloads the broadcasts once a minute.
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadBroadcasts(true);
            // Posting itself again keeps the cycle going until stopAutoRefresh removes it; the
            // next tick is queued without waiting for this fetch to finish.
            handler.postDelayed(this, 60000L);
        }
    };

    /**
     * Runs on resume and after every successful fetch while resumed, but schedules only once. A
     * nonzero lastFetchMillis stops repeated calls from stacking extra runnables.
     */
    private void startAutoRefresh() {
        if (lastFetchMillis == 0) {
            lastFetchMillis = System.currentTimeMillis();
            // Removing first means at most one runnable is pending even if one was somehow still
            // queued.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 60000L);
        }
    }

    private void stopAutoRefresh() {
        handler.removeCallbacks(refreshRunnable);
        // Resetting to zero lets the next startAutoRefresh schedule again.
        lastFetchMillis = 0;
    }

    protected void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows no progress indicator. Reloads from visibility, the timer
                // and a player return all show it.
                loadBroadcasts(false);
            }
        });
    }

    @Override
    public void onBroadcastWatch(int id) {
        // Every adapter tap passes false as pendingPlay.
        requestWatch(id, false);
    }

    protected void loadBroadcasts(boolean withProgress) {
        // Offline, no request is sent and the lists already on screen stay as they are.
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
            return;
        }

        if (withProgress) {
            // The indicator is shown before the request is sent, not when it succeeds.
            showProgress();
        }

        GarnofenApplication.getInstance().getWebApi().getLiveBroadcasts(getMemberToken()).enqueue(new GarnofenCallback<BaseModel<List<LiveBroadcast>>>() {
            @Override
            public void onDismissDialog() {
                // Clears both the progress indicator and the pull spinner, whichever one this
                // request started.
                hideProgress();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(
                    Call<BaseModel<List<LiveBroadcast>>> call,
                    Response<BaseModel<List<LiveBroadcast>>> response) {
                // A missing response or body leaves the lists and the timer untouched.
                if (response != null && response.body() != null) {
                    List<LiveBroadcast> broadcasts = response.body().getData();
                    // A null data list leaves every current list unchanged, but the timer still
                    // starts, unless the page was paused meanwhile.
                    setBroadcasts(broadcasts);
                    if (isResumed()) {
                        startAutoRefresh();
                    }

                    if (swipeRefreshLayout != null) {
                        // Posted so the spinner is cleared through the view's own queue after the
                        // list update.
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int httpCode, List<GarnofenApiError> errorList, BaseModel<List<LiveBroadcast>> data) {
                // Errors that arrive after the fragment has left its activity are dropped without
                // a dialog.
                if (isAdded() && !isDetached()) {
                    handleApiErrors(errorList, httpCode, false);
                }
            }
        });
    }

    @Override
    public void onLoginRequired() {
        // These codes match the check in onActivityResult, which calls notifyAllTabActivity after
        // a login result.
        startLoginActivity(Config.primaryRequestCode, Config.secondaryResultCode, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerListener in onResume, so the mirroring warning fires only while this
        // page is resumed.
        screenMirrorManager.unregisterListener();
        // onResume() starts the timer again.
        stopAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only arms the timer, whose first tick comes a minute later; the immediate load comes
        // from onCreateView or the visibility hint.
        startAutoRefresh();
        screenMirrorManager.registerListener(()
                -> showErrorDialogWithAction(-1, null, getString(R.string.message_disable_multiple_screen_mirroring), false));
    }

    /**
     * Sets up every view field, plus screenMirrorManager, which onPause() and onResume() use.
     */
    protected void initViews(View view) {

        // Uses getActivity, so initViews needs the fragment attached, as it is during
        // onCreateView.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        dividerDecoration.setDrawable(dividerDrawable);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        broadcastRecyclerView = (RecyclerView) view.findViewById(R.id.matches_recycler_view);
        broadcastRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        broadcastRecyclerView.addItemDecoration(dividerDecoration);
        noBroadcastText = (TextView) view.findViewById(R.id.no_broadcast_text);
        screenMirrorManager = new ScreenMirrorManager();
    }

    private void setBroadcasts(List<LiveBroadcast> broadcasts) {
        if (broadcasts != null) {
            // The fetched list itself becomes allBroadcasts, so the all page shows that same list
            // instance.
            allBroadcasts = broadcasts;
            footballBroadcasts = new ArrayList<>();
            basketballBroadcasts = new ArrayList<>();

            // Type 1 goes to the football list and every other type, unknown ones included, to the
            // basketball list; for types 1, 2, 1 that gives two football items and one basketball
            // item, while allBroadcasts keeps all three.
            for (LiveBroadcast item : allBroadcasts) {
                if (item.getMatchTypeId() == 1) {
                    footballBroadcasts.add(item);
                } else {
                    basketballBroadcasts.add(item);
                }
            }
            showBroadcasts(getDisplayedBroadcasts());
        }
    }

    private void updateAdapter(List<LiveBroadcast> broadcasts) {
        adapter.updateBroadcasts(broadcasts);
    }

    protected abstract List<LiveBroadcast> getDisplayedBroadcasts();

    protected void showBroadcasts(List<LiveBroadcast> broadcast) {
        // An empty list only swaps in the empty text; the adapter keeps its previous items,
        // hidden.
        if (broadcast.isEmpty()) {
            noBroadcastText.setVisibility(View.VISIBLE);
            broadcastRecyclerView.setVisibility(View.GONE);
        } else {
            noBroadcastText.setVisibility(View.GONE);
            broadcastRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is built from the first non-empty list and afterwards only handed new
            // lists.
            if (adapter == null) {
                adapter = new BroadcastAdapter(getActivity(), broadcast, this);
                broadcastRecyclerView.setAdapter(adapter);
            } else {
                updateAdapter(broadcast);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.secondaryResultCode) {
                notifyAllTabActivity();
            }
        } else if (requestCode == 100) {
            loadBroadcasts(true);
        }
    }
}
