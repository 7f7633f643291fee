/*
 * Shows the user's favorite matches for the sport picked by CategoryManager.isFootball as a list
 * that updates live. loadScores reads the stored favorite ids, fetches their scores from the web
 * API, and fills the adapter or creates it. It then registers the fragment for socket callbacks
 * and broadcasts a room join for those ids. onMessage takes socket messages onto the UI thread,
 * applies them to the adapter and re-runs its filter. Once startAutoRefresh has run, a handler
 * runnable re-notifies the adapter every 30 seconds; a category change or onDestroy leaves the
 * rooms and unregisters the callback.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.adapter.livescore.BaseMatchScoreAdapter;
import com.garnofen.adapter.livescore.BaseSocketAdapter;
import com.garnofen.adapter.livescore.FavoriteScoresAdapter;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.exception.UnexpectedNullObjectException;
import com.garnofen.helper.Utility;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.livescore.base.BaseMatchResultFragment;
import com.garnofen.ui.tabstack.livescore.managers.CategoryManager;
import com.garnofen.utils.Favorites;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.EventStatusType;
import com.garnofen.webapi.livescore.model.enumerations.MessageType;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the list adapter's listener for clicks and empty or no-result states, as a socket
 * service callback, and as the action listener of the parent LiveScoreFragment.
 */
public class FavoriteMatchScoreFragment extends BaseMatchResultFragment implements BaseMatchScoreAdapter.LiveScoreAdapterListener, GarnofenService.GarnofenServiceCallback, LiveScoreFragment.LiveScoreActionListener {

    /**
     * Null until a load returns at least one match, and set back to null by showNoMatches; the
     * socket handlers, loadScores and filterMatches check for null before using it.
     */
    private BaseMatchScoreAdapter scoreAdapter;
    /**
     * Epoch milliseconds of the last auto refresh. Zero means auto refresh has not started, which
     * startAutoRefresh uses as its guard; no shown code resets it to zero, so the loop starts at
     * most once per fragment instance.
     */
    private long lastRefreshTime;
    /**
     * When true, showNoMatches shows the generic no-result message instead of the sport-specific
     * empty message.
     */
    private boolean noResultFound;
    /**
     * Posts itself again at the end of every run, attached or not, so the loop ends only when the
     * runnable is removed from the handler.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // delta is in milliseconds and is compared against 27, so a run 30000 ms after the
            // previous refresh passes and notifies the adapter.
            long delta = System.currentTimeMillis() - lastRefreshTime;
            if (isAdded() && !isDetached()) {
                if (delta > 27) {
                    lastRefreshTime = System.currentTimeMillis();
                    if (recyclerView != null && scoreAdapter != null) {
                        // Makes every visible row bind again from the adapter's current data.
                        scoreAdapter.notifyDataSetChanged();
                    }
                }
            }
            handler.postDelayed(this, 30 * 1000);
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_score, container, false);
        initViews(view);
        return view;
    }

    /**
     * Works only while the fragment is attached; it hides the list, shows the empty container and
     * picks a placeholder message.
     */
    private void showNoMatches() {
        if (isAdded() && !isDetached()) {
            setEmptyVisibility(View.VISIBLE);
            // Dropping the adapter makes filterMatches and the socket handlers skip their work
            // until a later load creates a new one.
            scoreAdapter = null;
            recyclerView.setVisibility(View.GONE);

            if (noResultFound) {
                showPlaceholder(R.string.sonuc_bulunamadi, -1);
            } else {
                // With no search miss, the empty message depends on the selected sport, for
                // example the football text when isFootball is true.
                if (CategoryManager.isFootball) {
                    showPlaceholder(R.string.futbol_kategorisinde_takip_ettiginiz_mac_bulunmamaktadir, R.drawable.yildiz_bos);
                } else {
                    showPlaceholder(R.string.basketbol_kategorisinde_takip_ettiginiz_mac_bulunmamaktadir, R.drawable.yildiz_bos);
                }
            }
        }
    }

    @Override
    protected void initDateContainer() {
        // Only the date container is hidden here.
        dateContainer.setVisibility(View.GONE);
    }

    /**
     * The zero check lets only the first call start the loop, and removeCallbacks ensures a single
     * pending copy of the runnable. The first run comes after 60 seconds and later runs every 30
     * seconds. Both loadScores (with data) and the NEW_MATCH handler call this.
     */
    public void startAutoRefresh() {
        if (this.lastRefreshTime == 0) {
            this.lastRefreshTime = System.currentTimeMillis();
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 60 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Leaving the rooms and removing the callback stop the socket service from delivering
        // messages to this destroyed fragment.
        super.onDestroy();
        broadcastLeaveRoom();
        GarnofenService.removeCallback(FavoriteMatchScoreFragment.this);
    }

    /**
     * Returns a constant, so every socket handler re-filters with the same query, whatever text
     * was last passed to filterMatches.
     */
    private CharSequence getSearchQuery() {
        return "";
    }

    @Override
    public void onMessage(final LiveMessage message) {
        // Messages without a type, or arriving while the activity is gone or finishing, are
        // dropped. Adapter and view changes are posted to the UI thread because Android views may
        // only be touched there.
        if (message != null && message.getMessageType() != null && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageType type = message.getMessageType();
                    // Each case casts getData to the event class matching its type, so a
                    // mismatched payload throws ClassCastException. GOAL, POSSIBLE_GOAL and
                    // GOAL_CANCEL apply only to football, and BASKET and TIME_CHANGE only to
                    // basketball. STATUS_CHANGE, SCORE_ADDED, START_TIME_CHANGE and NEW_MATCH
                    // apply to both.
                    switch (type) {
                        case GOAL:
                            if (recyclerView != null && scoreAdapter != null && (CategoryManager.isFootball) &&
                                    scoreAdapter instanceof BaseSocketAdapter) {

                                ((BaseSocketAdapter) scoreAdapter).update((EventScoreChange) message.getData());

                                // Re-filtering after the update makes the filtered rows reflect
                                // the changed match.
                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case POSSIBLE_GOAL:
                            if (recyclerView != null && scoreAdapter != null &&
                                    scoreAdapter instanceof BaseSocketAdapter && CategoryManager.isFootball) {

                                ((BaseSocketAdapter) scoreAdapter).update((EventPossibleGoal) message.getData());

                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case STATUS_CHANGE:
                            if (recyclerView != null && scoreAdapter != null && scoreAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) scoreAdapter).update((EventStatusChange) message.getData());
                                scoreAdapter.getFilter().filter(getSearchQuery());

                                EventStatusType status = ((EventStatusChange) message.getData()).getStatus();
                                if (status == EventStatusType.FINISHED || status == EventStatusType.FINISHED_AET || status == EventStatusType.FINISHED_AP) {
                                }

                            }
                            break;
                        case SCORE_ADDED:
                            if (recyclerView != null && scoreAdapter != null &&
                                    scoreAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) scoreAdapter).update((EventScore) message.getData());
                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case START_TIME_CHANGE:
                            if (recyclerView != null && scoreAdapter != null &&
                                    scoreAdapter instanceof BaseSocketAdapter) {

                                ((BaseSocketAdapter) scoreAdapter).update((MatchDateTime) message.getData());

                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case GOAL_CANCEL:
                            if (recyclerView != null && scoreAdapter != null && (CategoryManager.isFootball) && scoreAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) scoreAdapter).update((EventGoalCancel) message.getData());
                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case BASKET:
                            if (recyclerView != null && scoreAdapter != null && !CategoryManager.isFootball &&
                                    scoreAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) scoreAdapter).update((EventBasketScore) message.getData());
                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        case TIME_CHANGE:
                            if (recyclerView != null && scoreAdapter != null && !CategoryManager.isFootball &&
                                    scoreAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) scoreAdapter).update((EventTimeChange) message.getData());
                                scoreAdapter.getFilter().filter(getSearchQuery());
                            }
                            break;
                        // Reveals the list and starts auto refresh. It applies the new match to
                        // the adapter only when its sport equals the selected category, for
                        // example a basketball match while football is selected is skipped.
                        case NEW_MATCH:
                            if (recyclerView != null && scoreAdapter != null &&
                                    scoreAdapter instanceof BaseSocketAdapter) {

                                setEmptyVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                startAutoRefresh();

                                LiveScoreMatch match = (LiveScoreMatch) message.getData();
                                if (CategoryManager.isFootball && match.getSportType() == SportType.FOOTBALL) {
                                    ((BaseSocketAdapter) scoreAdapter).update(match);
                                    scoreAdapter.getFilter().filter(getSearchQuery());
                                } else {
                                    if (!CategoryManager.isFootball && match.getSportType() == SportType.BASKETBALL) {
                                        ((BaseSocketAdapter) scoreAdapter).update(match);
                                        scoreAdapter.getFilter().filter(getSearchQuery());
                                    }
                                }

                                // After the local update, the whole favorite list is fetched
                                // again, so the adapter ends up with the server's data.
                                recyclerView.removeAllViews();
                                loadScores(getContext());

                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onSocketEvent(String event) {
        // The event name is compared case-insensitively, and only "reconnecting" triggers a
        // reload; every other socket event is ignored.
        if ("reconnecting".equalsIgnoreCase(event)) {
            if (isAdded() && !isDetached()) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadScores(getContext());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows or hides noEventContainer, the container for the empty state.
     */
    private void setEmptyVisibility(int visibility) {
        noEventContainer.setVisibility(visibility);
    }

    /**
     * hideProgress at the end runs as soon as the request is queued, before any response arrives,
     * or right away when there are no favorites.
     */
    public void loadScores(final Context context) {
        showProgress();

        // Favorite ids are read for the selected sport only, so switching category changes which
        // matches are requested.
        final ArrayList<Integer> bids = Favorites.getBidsBySport(context, CategoryManager.isFootball ? SportType.FOOTBALL : SportType.BASKETBALL);
        if (bids != null && bids.size() > 0) {
            GarnofenApplication.getInstance().getWebApi().getLiveScoresByIds(CategoryManager.isFootball ? SportType.FOOTBALL : SportType.BASKETBALL, bids).enqueue(new GarnofenCallback<BaseModel<List<LiveScoreMatch>>>() {

                @Override
                public void onSuccess(Call<BaseModel<List<LiveScoreMatch>>> call, Response<BaseModel<List<LiveScoreMatch>>> response) {

                    // The refresh listener is told of completion before the data is checked, so an
                    // empty result also counts as completed.
                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshCompleted();
                    }
                    removeNoInternetFragment();

                    // With a null response or body, nothing else happens: the list is not touched
                    // and no callback or room join is made.
                    if (response != null && response.body() != null) {
                        List<LiveScoreMatch> data = response.body().getData();
                        if (data != null && data.size() > 0) {

                            recyclerView.setVisibility(View.VISIBLE);
                            setEmptyVisibility(View.GONE);
                            // The first non-empty load creates the adapter and attaches it to the
                            // RecyclerView; later loads only replace its matches.
                            if (scoreAdapter == null) {
                                scoreAdapter = new FavoriteScoresAdapter(context, data, FavoriteMatchScoreFragment.this);
                                recyclerView.setAdapter(scoreAdapter);
                            } else {
                                scoreAdapter.setMatches(data);
                            }

                            startAutoRefresh();

                        } else {
                            // An empty list switches to the empty state, but the callback
                            // registration and room join below still run.
                            showNoMatches();
                        }

                        // Runs on every successful load; onCategoryChanged removes the callback
                        // first, before it reloads.
                        GarnofenService.addCallback(FavoriteMatchScoreFragment.this);
                        // Room names are the ids written in decimal, for example ids [12, 345]
                        // become rooms "12" and "345".
                        joinRooms(toStringArray(bids));
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int requestCode, List<GarnofenApiError> errors, BaseModel<List<LiveScoreMatch>> model) {
                    // Errors are handled only while the fragment is attached, so a late response
                    // after detaching changes nothing.
                    if (isAdded() && !isDetached()) {

                        handleApiErrors(errors, requestCode, true);

                        // After an API error the refresh listener gets onRefreshFailed, not onRefreshCompleted as
                        // on success.
                        if (getRefreshListener() != null) {
                            getRefreshListener().onRefreshFailed();
                        }
                    }
                }

                @Override
                public void onDismissDialog() {
                    // Closing the error dialog only hides the progress indicator through
                    // refreshData; it does not request again.
                    refreshData();
                }
            });
        } else {
            // With no favorites for this sport, no request is made. The no-internet screen is
            // removed only when a network is available, so it stays up while offline.
            showNoMatches();
            if (Utility.isNetworkAvailable(context)) {
                removeNoInternetFragment();
            }
        }
        hideProgress();
    }

    /**
     * Only hides progress, and only while attached.
     */
    private void refreshData() {
        if (isAdded() && !isDetached()) {
            hideProgress();
        }
    }

    @Override
    public void onItemClick(final int position) {
        // The keyboard is hidden first; when offline, an error is shown and no detail screen
        // opens.
        GarnofenTool.hideKeyboard(getView());
        if (Utility.isNetworkAvailable(getContext())) {

            if (isAdded() && !isDetached()) {
                // Only rows whose view type is 1 are cast to LiveScoreMatch and open details;
                // clicks on other view types do nothing.
                int type = scoreAdapter.getItemViewType(position);
                if (type == 1) {
                    LiveScoreMatch match = (LiveScoreMatch) scoreAdapter.getItem(position);

                    if (match == null) {
                        // A null item is reported to NewRelic with the position and match count,
                        // and the click is ignored.
                        NewRelic.recordHandledException(new UnexpectedNullObjectException("LiveScoreMatch object is unexpected null reference."), new HashMap<String, Object>() {{
                            put("position", position);
                            put("Adapter item count", scoreAdapter.getMatchCount());
                        }});
                        return;
                    }

                    // FINISHED, FINISHED_AET and FINISHED_AP all count as finished. The flag goes
                    // to the detail fragment, which is the football or basketball one according to
                    // the selected category.
                    boolean isFinished = match.getStatus() == EventStatusType.FINISHED || match.getStatus() == EventStatusType.FINISHED_AET
                            || match.getStatus() == EventStatusType.FINISHED_AP;
                    if (CategoryManager.isFootball) {
                        addFragment(FootballLiveMatchDetailFragment.newFinishedInstance(match.getBid(), isFinished), true);
                    } else {
                        addFragment(BasketballLiveMatchDetailFragment.newInstanceWithState(match.getBid(), isFinished), true);
                    }
                }
            }

        } else {
            showError(-1, "", R.string.internet_yok);
        }
    }

    /**
     * Does nothing before the first non-empty load or after showNoMatches, because the adapter is
     * null then.
     */
    public void filterMatches(final String q) {
        if (scoreAdapter == null) {
            return;
        }
        scoreAdapter.getFilter().filter(q);
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);

        // Becoming visible while added reloads the list and registers this fragment with its
        // parent, which must be a LiveScoreFragment for the cast to succeed.
        if (userVisible && isAdded()) {
            loadScores(getContext());
            ((LiveScoreFragment) getParentFragment()).setListener(this);
        }
    }


    @Override
    public void onItemsChanged() {
        // Any change to the favorite items triggers a full reload from the API.
        loadScores(getContext());
    }

    @Override
    public void onSearchClosed() {
        // Hides the no-result layout only if it is showing, leaving the other empty views as they
        // are.
        if (noResultLayout.getVisibility() == View.VISIBLE) {
            noResultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoEventText() {
        // The two methods below keep noResultLayout and noEventText exclusive: showing one hides
        // the other.
        noResultLayout.setVisibility(View.GONE);
        noEventText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
        noEventText.setVisibility(View.GONE);
    }

    @Override
    public void onCategoryChanged() {
        // Runs only while visible. Old rooms are left and the callback removed before the reload,
        // which joins rooms for the new sport's favorites and registers again.
        if (isVisible() && isAdded()) {
            broadcastLeaveRoom();
            GarnofenService.removeCallback(this);
            loadScores(getContext());
        }
    }

    private void joinRooms(String... rooms) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A null array, which toStringArray returns for a null list, sends no broadcast.
            if (rooms == null) {
                return;
            }
            try {
                // Room names go out as a String array extra "room_names" on the
                // "com.garnofen.joinrooms" broadcast; any exception is printed and the join skipped.
                Intent intent = new Intent("com.garnofen.joinrooms");
                intent.putExtra("room_names", rooms);
                getActivity().sendBroadcast(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onRetryConnection() {
        loadScores(getContext());
    }

    /**
     * Keeps the input order. A null input gives null, and a null element becomes the text "null"
     * through String.valueOf(Object) rather than throwing.
     */
    protected String[] toStringArray(ArrayList<Integer> array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (Integer item : array) {
                try {
                    list.add(String.valueOf(item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list.toArray(new String[list.size()]);
        }
        return null;
    }

    private void showPlaceholder(int messageId, int iconId) {
        noEventText.setText(messageId);

    }

    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener listener) {
        super.onRefreshListener(listener);
        // The listener is stored before loading so the response handlers can call
        // onRefreshCompleted or onRefreshFailed on it.
        setRefreshListener(listener);
        loadScores(getContext());
    }
}
