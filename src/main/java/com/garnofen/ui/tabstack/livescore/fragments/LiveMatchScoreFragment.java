/*
 * Shows the live football or basketball matches, loaded from the web API for whichever sport
 * CategoryManager.isFootball selects, and keeps the list current from socket messages.
 * loadLiveMatches() fills or reuses the adapter, registers this fragment with GarnofenService and
 * broadcasts a join for that sport's room. onMessage(...) then applies each pushed event to the
 * same adapter on the UI thread and refilters it. A handler task redraws the list every 30 seconds
 * while the timer runs, and finished matches are dropped three minutes after their status changes.
 * A sport and match id passed in the arguments open a detail screen once, after a successful load.
 */
package com.garnofen.ui.tabstack.livescore.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnofen.adapter.livescore.BaseMatchScoreAdapter;
import com.garnofen.adapter.livescore.BaseSocketAdapter;
import com.garnofen.adapter.livescore.LiveScoresAdapter;
import com.garnofen.base.GarnofenApplication;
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
import com.ixdevel.garnofen.android.store.R;

import de.evvarex.toolbox.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the socket callback, the adapter's item listener and the parent LiveScoreFragment's
 * action listener, so the same instance receives pushed events, row clicks and search or category
 * changes.
 */
public class LiveMatchScoreFragment extends BaseMatchResultFragment implements GarnofenService.GarnofenServiceCallback, BaseMatchScoreAdapter.LiveScoreAdapterListener, LiveScoreFragment.LiveScoreActionListener {

    /**
     * Stays null until a load returns at least one match; every socket handler and refresh tick
     * checks it first, so events that arrive before then are ignored.
     */
    private BaseMatchScoreAdapter liveScoresAdapter;

    /**
     * Zero means the refresh timer is not running; startRefreshTimer() uses that to avoid
     * scheduling the task twice.
     */
    private long lastRefreshTime;

    /**
     * Set from the arguments in onCreate(...) and cleared after the detail screen opens, so the
     * screen opens only once.
     */
    private String pendingDetailSport;
    private int pendingMatchId;
    /**
     * Chooses which empty-list message a load shows when no matches come back.
     */
    private boolean searchActive;


    // Periodically refreshes the list while the fragment is attached
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Time since the last redraw, or since the timer started; lastRefreshTime is non-zero
            // here because the task is posted only after startRefreshTimer() sets it.
            long timeSinceLastRefresh = System.currentTimeMillis() - lastRefreshTime;

            long secondsFromLastRefresh = TimeUtils.TimeUnit.SECOND.convert(timeSinceLastRefresh, TimeUtils.TimeUnit.MILLISECOND);

            if (isAdded() && !isDetached()) {
                // Ticks come every 30 * 1000 ms, so the 27 threshold is normally passed on each
                // tick. The first tick comes 60 s after start, and each tick that redraws resets
                // the mark.
                if (secondsFromLastRefresh > 27) {
                    lastRefreshTime = System.currentTimeMillis();

                    if(recyclerView!=null && liveScoresAdapter!=null)
                        liveScoresAdapter.notifyDataSetChanged();
                }
            }

            // The task reposts itself even when it skips the redraw, so it keeps running until
            // stopRefreshTimer() removes it from the handler.
            handler.postDelayed(this, 30 * 1000);
        }
    };

    private void loadLiveMatches() {

        // The sport is fixed when the call is built, so a category change while a request is in
        // flight doesn't change which list that request returns.
        Call<BaseModel<List<LiveScoreMatch>>> call = GarnofenApplication.getInstance()
                .getWebApi()
                .getLiveScoresByType(CategoryManager.isFootball ? SportType.FOOTBALL : SportType.BASKETBALL);

        showProgress();

        call.enqueue(new GarnofenCallback<BaseModel<List<LiveScoreMatch>>>() {
            @Override
            public void onDismissDialog() {
                hideProgress();


            }

            @Override
            public void onFail(Call<BaseModel<List<LiveScoreMatch>>> call, Throwable t) {
                // A transport failure hides both the list and the empty container; the refresh
                // listener isn't told on this path.
                recyclerView.setVisibility(View.GONE);
                noEventContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseModel<List<LiveScoreMatch>>> call, Response<BaseModel<List<LiveScoreMatch>>> response) {

                // The pull-to-refresh listener is told the refresh finished before the body is
                // checked, so a null body still ends the spinner.
                if (getRefreshListener() != null) {
                    getRefreshListener().onRefreshCompleted();
                }

                removeNoInternetFragment();

                if (response != null && response.body() != null) {

                    List<LiveScoreMatch> matches =response.body().getData();


                    if (matches != null && matches.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        setEmptyVisibility(View.GONE);
                        // Later loads reuse the adapter through setMatches(...), so the
                        // RecyclerView keeps the same adapter instance that the socket handlers
                        // cast to BaseSocketAdapter.
                        if (liveScoresAdapter!=null){
                            liveScoresAdapter.setMatches(matches);

                        }else{
                            liveScoresAdapter = new LiveScoresAdapter(getContext(), matches, LiveMatchScoreFragment.this);
                            recyclerView.setAdapter(liveScoresAdapter);
                        }

                        // Has no effect if the timer already runs, because startRefreshTimer()
                        // only acts when lastRefreshTime is zero.
                        startRefreshTimer();
                    }
                    else {
                        recyclerView.setVisibility(View.GONE);
                        setEmptyVisibility(View.VISIBLE);

                        if(searchActive)
                            showEmptyMessage(R.string.sonuc_bulunamadi, -1);
                        else
                            showEmptyMessage(R.string.devam_eden_mac_bulunmamaktadir, -1);
                    }

                    // Registration and the room join happen after every successful load, whether
                    // or not it returned matches, so new-match pushes can still reach an empty
                    // list.
                    GarnofenService.addCallback(LiveMatchScoreFragment.this);
                    sendJoinRoomBroadcast(CategoryManager.isFootball ? "Football" : "Basketball");

                    // Only "Football" opens the football detail screen; any other non-null value
                    // opens the basketball one. The sport and id come from the arguments read in
                    // onCreate(...).
                    if (pendingDetailSport != null) {
                        if (TextUtils.equals(pendingDetailSport, "Football"))
                            addFragment(FootballLiveMatchDetailFragment.newInstance(pendingMatchId), true);
                        else
                            addFragment(BasketballLiveMatchDetailFragment.newInstance(pendingMatchId), true);
                        // Cleared here so later reloads (visibility changes, retries, socket
                        // reconnects) don't open the detail screen again.
                        pendingDetailSport = null;
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int garnofenErrorCode, List<GarnofenApiError> errorList, BaseModel<List<LiveScoreMatch>> errorModel) {

                // Views are only touched under the same isAdded()/isDetached() check the refresh tick uses.
                if(isAdded() && !isDetached()) {
                    recyclerView.setVisibility(View.GONE);
                    noEventContainer.setVisibility(View.GONE);
                    handleApiErrors(errorList, garnofenErrorCode, true);

                    if (getRefreshListener() != null) {
                        getRefreshListener().onRefreshFailed();
                    }


                }

            }
        });
    }

    /**
     * The date picker from the base screen is hidden because this list has no date choice.
     */
    @Override
    protected void initDateContainer() {
        dateContainer.setVisibility(View.GONE);
    }

    /**
     * Calls while the timer is running do nothing; after stopRefreshTimer() resets lastRefreshTime
     * to 0, the next call schedules the first tick 60 s out.
     */
    public void startRefreshTimer() {
        if (lastRefreshTime == 0) {
            lastRefreshTime = System.currentTimeMillis();
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 60 * 1000);
        }
    }

    public void stopRefreshTimer() {
        handler.removeCallbacks(refreshTask);
        // Resetting to 0 lets the next successful load or new-match push start the timer again.
        lastRefreshTime = 0;
    }


    public void onSearchOpened() {

    }

    /**
     * Leaves the socket room and unregisters so the service stops delivering messages to this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastLeaveRoom();
        GarnofenService.removeCallback(LiveMatchScoreFragment.this);
    }

    @Override
    public void onMessage(final LiveMessage message) {
        // Messages without a type, or arriving while the activity is missing or finishing, are
        // dropped before any UI work is posted.
        if(message==null || message.getMessageType()==null || getActivity()==null || getActivity().isFinishing())
            return;

        // The adapter and views are only changed inside this block, which runOnUiThread runs on
        // the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                MessageType msgType = message.getMessageType();

                // Each case casts message.getData() to the event class for that type, lets the
                // adapter apply it, then refilters with getFilterQuery(). A return inside a case
                // ends only this Runnable.
                switch (msgType) {
                    case GOAL:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            // Goal, possible-goal and goal-cancel events are applied only while
                            // football is shown; basket and time-change events only while
                            // basketball is shown.
                            if (!CategoryManager.isFootball)
                                return;

                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventScoreChange) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case NEW_MATCH:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                setEmptyVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                startRefreshTimer();

                                // The new match is added to the adapter only if its sport matches
                                // the shown category, but the full reload below runs for any new
                                // match.
                                LiveScoreMatch match = (LiveScoreMatch) message.getData();
                                // A football match is added only while football is shown, and a
                                // basketball match only while basketball is shown.
                                if (CategoryManager.isFootball && match.getSportType() == SportType.FOOTBALL) {
                                    ((BaseSocketAdapter) liveScoresAdapter).update(match);
                                    liveScoresAdapter.getFilter().filter(getFilterQuery());
                                }
                                else if (!CategoryManager.isFootball && match.getSportType() == SportType.BASKETBALL) {
                                    ((BaseSocketAdapter) liveScoresAdapter).update(match);
                                    liveScoresAdapter.getFilter().filter(getFilterQuery());
                                }

                                // Clears the current child views before loadLiveMatches() fetches
                                // the full list again and hands it to the same adapter.
                                recyclerView.removeAllViews();

                                loadLiveMatches();
                            }
                        }
                        break;
                    case STATUS_CHANGE:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventStatusChange) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());

                                EventStatusType statusType = ((EventStatusChange) message.getData()).getStatus();

                                // All three finished states schedule removal: 3 * 60 * 1000 ms is
                                // 180,000 ms, so a match that ends stays visible for three
                                // minutes.
                                if(statusType==EventStatusType.FINISHED || statusType==EventStatusType.FINISHED_AP || statusType==EventStatusType.FINISHED_AET) {
                                    // The bid is captured now; RemoveMatchTask checks the adapter
                                    // again when it runs, since the list may have been cleared or
                                    // replaced in between.
                                    recyclerView.postDelayed(new RemoveMatchTask(message.getData().getBid()), 3 * 60 * 1000);
                                }
                            }
                        }
                        break;
                    case SCORE_ADDED:
                        if(recyclerView!=null && liveScoresAdapter!=null){
                            if(liveScoresAdapter instanceof BaseSocketAdapter) {
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventScore) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case POSSIBLE_GOAL:
                        if(recyclerView!=null && liveScoresAdapter!=null){
                            if(liveScoresAdapter instanceof BaseSocketAdapter) {
                                if (!CategoryManager.isFootball)
                                    return;

                                ((BaseSocketAdapter) liveScoresAdapter).update((EventPossibleGoal) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case GOAL_CANCEL:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            if (!CategoryManager.isFootball)
                                return;

                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventGoalCancel) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case BASKET:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            if (CategoryManager.isFootball)
                                return;

                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventBasketScore) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case TIME_CHANGE:
                        if (recyclerView != null && liveScoresAdapter!=null) {
                            if (CategoryManager.isFootball)
                                return;

                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((EventTimeChange) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                    case START_TIME_CHANGE:
                        if(recyclerView!=null && liveScoresAdapter!=null){
                            if(liveScoresAdapter instanceof BaseSocketAdapter){
                                ((BaseSocketAdapter) liveScoresAdapter).update((MatchDateTime) message.getData());
                                liveScoresAdapter.getFilter().filter(getFilterQuery());
                            }
                        }
                        break;
                }

            }
        });


    }

    @Override
    public void onSocketEvent(String status) {

        // Only the "reconnecting" status, matched without regard to case, triggers a reload, which
        // fetches the list again and rejoins the room.
        if("reconnecting".equalsIgnoreCase(status)){
            // Checked before posting so no reload is started for a fragment that is detached or
            // whose activity is closing.
            if(isAdded() && !isDetached() && getActivity()!=null && !getActivity().isFinishing()){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadLiveMatches();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing these keys means a later onCreate(...) reads no pending detail screen from the
        // arguments.
        if(getArguments()!=null) {
            getArguments().remove(LiveScoreFragment.sportTypeKey);
            getArguments().remove(LiveScoreFragment.matchBidKey);
        }
    }

    @Override
    public void onStop() {
        // Stopping here means no redraw ticks run while the screen is not visible; the next
        // successful load restarts them.
        stopRefreshTimer();
        super.onStop();
    }

    private void sendJoinRoomBroadcast(String roomName) {

        // Broadcasting needs a live activity, so the join is skipped when it's gone or closing.
        if(getActivity()==null || getActivity().isFinishing())
            return;

        try{
            // Any broadcast receiver registered for this action gets the room name in the
            // "room_name" extra. A failure to send is printed and otherwise ignored, so the load
            // that called this still completes.
            Intent sendIntent = new Intent("com.garnofen.joinroom");
            sendIntent.putExtra("room_name", roomName);
            getActivity().sendBroadcast(sendIntent);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The bundle may carry LiveScoreFragment.sportTypeKey and matchBidKey, which onCreate(...)
     * turns into the pending detail screen.
     */
    public static LiveMatchScoreFragment newInstance(Bundle bundle){
        LiveMatchScoreFragment fragment = new LiveMatchScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            pendingDetailSport = getArguments().getString(LiveScoreFragment.sportTypeKey);
            // Bundle.getInt returns 0 when the key is absent, so a sport without an id opens the
            // detail screen for match 0.
            pendingMatchId = getArguments().getInt(LiveScoreFragment.matchBidKey);
        }
    }

    @Override
    public void onItemClick(int adapterPosition) {

        // Done first so the keyboard closes even when the click is rejected below.
        GarnofenTool.hideKeyboard(getView());

        // Without a network the error is shown and no detail screen opens. The keyboard is hidden
        // either way.
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "",R.string.internet_yok);
            return;
        }

        if(!isAdded() || isDetached())
            return;

        // Only items for which getItemViewType(...) returns 1 are treated as matches and opened.
        if(liveScoresAdapter.getItemViewType(adapterPosition) == 1) {

            LiveScoreMatch match = (LiveScoreMatch) liveScoresAdapter.getItem(adapterPosition);

            if(match==null)
                return;

            // A detail screen opened from the list is told whether the match has ended; any of the
            // three finished states counts.
            boolean isMatchFinished = match.getStatus()==EventStatusType.FINISHED || match.getStatus()==EventStatusType.FINISHED_AET||match.getStatus()==EventStatusType.FINISHED_AP;

            // The detail screen follows the selected category, not match.getSportType().
            if (CategoryManager.isFootball)
                addFragment(FootballLiveMatchDetailFragment.newFinishedInstance(match.getBid(), isMatchFinished), true);
            else
                addFragment(BasketballLiveMatchDetailFragment.newInstanceWithState(match.getBid(), isMatchFinished), true);
        }

    }

    /**
     * Ignored until the first non-empty load has created the adapter.
     */
    public void filterMatches(String query){
        if(liveScoresAdapter!=null)
            liveScoresAdapter.getFilter().filter(query);
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);

        // A reload runs only when b is true and isAdded() holds. The parent is cast to
        // LiveScoreFragment, so any other parent throws ClassCastException.
        if(b && isAdded()) {
            loadLiveMatches();
            ((LiveScoreFragment)getParentFragment()).setListener(this);
        }
    }

    @Override
    public void onSearchClosed() {

        // Only hides the no-result layout; the match list itself isn't reloaded or refiltered
        // here.
        if(noResultLayout.getVisibility()== View.VISIBLE)
            noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNoResultLayout() {
        noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoResultLayout() {
        noResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Retrying after a connection error runs the same full load, including the re-registration and
     * room join on success.
     */
    @Override
    public void onRetryConnection() {
        loadLiveMatches();
    }

    /**
     * The empty state and the list are toggled separately; callers set recyclerView visibility
     * themselves.
     */
    private void setEmptyVisibility(int visibility){
        noEventContainer.setVisibility(visibility);
    }

    // Removes a finished match from the list some time after it ends
    private class RemoveMatchTask implements Runnable{
        /**
         * Bid of the finished match, fixed when its status change arrived.
         */
        final int bid;

        private RemoveMatchTask(int bid) {
            super();
            this.bid = bid;
        }

        @Override
        public void run() {

            // If the adapter was never created or isn't socket-driven, the delayed removal does
            // nothing.
            if(recyclerView!=null && liveScoresAdapter!=null && liveScoresAdapter instanceof  BaseSocketAdapter){
                ((BaseSocketAdapter) liveScoresAdapter).removeMatch(bid);

                // When the getMatchCount() == 0 check holds, the empty container replaces the list. Otherwise
                // the remaining items are refiltered.
                if(liveScoresAdapter.getMatchCount() == 0){
                    setEmptyVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }

                else {
                    liveScoresAdapter.getFilter().filter(getFilterQuery());
                }
            }
        }
    }

    @Override
    public void onCategoryChanged() {

        // Runs only for the visible tab, so a hidden tab keeps its old list until it is shown and
        // reloads.
        if(isVisible() && isAdded()){
            // Unregistering first keeps events for the old sport from reaching the adapter between
            // clearing it and the reload, which registers again on success.
            GarnofenService.removeCallback(this);

            if(liveScoresAdapter!=null){
                // Clearing to an empty list rather than dropping the adapter keeps the same
                // instance attached to the RecyclerView.
                liveScoresAdapter.setMatches(new ArrayList<LiveScoreMatch>());
            }
            // Leaves the old sport's room; the reload's success path then joins the room for the
            // newly selected sport.
            broadcastLeaveRoom();
            loadLiveMatches();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_live_score, container, false);
        initViews(view);



        // A first creation loads the list and registers with the parent; when restored from saved
        // state, neither happens here and a later visibility or refresh call starts the load.
        if(savedInstanceState==null) {
            loadLiveMatches();
            ((LiveScoreFragment)getParentFragment()).setListener(this);
        }

        return view;
    }


    /**
     * An iconResId of -1 clears any top drawable so an icon from an earlier message doesn't
     * remain; other ids are shown above the text.
     */
    private void showEmptyMessage(int errorResId, int iconResId) {
        if(iconResId!=-1) {
            noEventText.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }
        else
            noEventText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        noEventText.setText(errorResId);
    }


    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener listener) {
        super.onRefreshListener(listener);
        // The listener is stored before the reload so the load's success or API-error path can
        // report back to it.
        setRefreshListener(listener);
        loadLiveMatches();
    }

    /**
     * Every refilter after a socket update or removal passes this empty query, not the text the
     * user typed in filterMatches(...).
     */
    private CharSequence getFilterQuery() {
        return "";
    }


}
