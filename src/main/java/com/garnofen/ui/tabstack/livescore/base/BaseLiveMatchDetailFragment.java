/*
 * Base class for live match detail screens. onActivityCreated reads the match bid and a finished
 * flag from the arguments. onResume registers for socket callbacks unless the match is finished,
 * then loads the match, and onPause cancels the request, stops auto-refresh and unregisters. A
 * loaded match goes to subclasses through updateMatch and then bindMatch, and its bid is broadcast
 * to join a socket room; onDestroy broadcasts leaving it. Socket messages go to handleMessage, a
 * "reconnecting" event reloads the match, and startAutoRefresh runs a 30-second loop that calls
 * the subclass's refreshData.
 */
package com.garnofen.ui.tabstack.livescore.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.utils.DateTimeHelper;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.text.ParseException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseLiveMatchDetailFragment extends BaseTabFragment implements GarnofenService.GarnofenServiceCallback {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; the refresh loop runs on it.
     */
    protected final Handler handler = new Handler();
    protected final boolean refreshOnResume = true;
    /**
     * Match id from the "bid" argument, 0 when absent. A value of 0 or less makes onResume show
     * the empty state and stops socket reconnects from reloading.
     */
    protected int bid;
    /**
     * When true, the fragment never registers with or unregisters from GarnofenService.
     */
    protected boolean isFinished = false;
    protected View contentView;
    protected boolean autoRefreshEnabled;
    // Refreshes the data at most once every 30 seconds and reschedules itself.
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The check is strict: if the loop started at time 0 and this run sees 30000, it skips
            // refreshData and tries again about 30 s later.
            if (System.currentTimeMillis() - lastRefreshTime > 30000L) {
                lastRefreshTime = System.currentTimeMillis();
                refreshData();
            }
            // Reposted whether or not it refreshed, so the loop keeps going until stopAutoRefresh
            // removes it.
            handler.postDelayed(this, 30000L);
        }
    };
    private View emptyView;
    /**
     * The request in flight, kept so that a new load or onPause can cancel it.
     */
    private Call<BaseModel<LiveScoreMatch>> matchCall;
    /**
     * A value of 0 means the refresh loop is not running; startAutoRefresh checks this.
     */
    private long lastRefreshTime;

    /**
     * Does nothing when getActivity() is null or finishing. Errors while sending the broadcast are only
     * printed.
     */
    private void broadcastJoinRoom(String roomName) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent("com.garnofen.joinroom");
            // The room name is the match bid as text, as passed by the load callback.
            intent.putExtra("room_name", roomName);
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when lastRefreshTime is 0, so repeated calls while the loop runs post nothing
     * more. Removing the callback first leaves at most one pending run, and the first refresh
     * comes no sooner than 30 s later.
     */
    protected void startAutoRefresh() {
        if (lastRefreshTime == 0) {
            lastRefreshTime = System.currentTimeMillis();
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 30000L);
        }
    }

    public void stopAutoRefresh() {
        handler.removeCallbacks(refreshRunnable);
        // Reset to 0 so a later startAutoRefresh call can start the loop again.
        lastRefreshTime = 0;
    }

    /**
     * Parses dateText with DateTimeHelper and formats it with the given pattern; null or empty
     * text, or a ParseException, gives "".
     */
    protected String formatDate(String dateText, String pattern) {
        if (!TextUtils.isEmpty("")) {
            return "";
        }
        if (!TextUtils.isEmpty(dateText)) {
            try {
                return DateTimeHelper.formatDateWithSuffix(DateTimeHelper.parseDate(dateText), pattern);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Passes isEmpty straight to setLoading. contentView must be set by the subclass and
     * initEmptyView must have run before this is called, since both views are used without null
     * checks.
     */
    protected void setEmptyState(boolean isEmpty) {
        setLoading(isEmpty);
        contentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * The network check and the bid check each show an error and return before any request is
     * made.
     */
    protected void loadMatch(int matchBid) {
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
            return;
        }

        if (matchBid <= 0) {
            showError(-1, "", R.string.islem_basarisiz);
            return;
        }

        // Cancels the earlier request so only the latest response reaches the views.
        if (matchCall != null)
            matchCall.cancel();

        // The progress shown here is hidden in onDismissDialog.
        showProgress();
        matchCall = GarnofenApplication.getInstance().getWebApi().getLiveScoreMatch(matchBid);
        matchCall.enqueue(new GarnofenCallback<BaseModel<LiveScoreMatch>>() {
            @Override
            public void onSuccess(Call<BaseModel<LiveScoreMatch>> call, Response<BaseModel<LiveScoreMatch>> response) {
                // The response is dropped when the body is missing or the isAdded(), isDetached() or getActivity() checks
                // fail.
                if (response == null || response.body() == null || !isAdded() || isDetached() || getActivity() == null) {
                    return;
                }
                LiveScoreMatch data = response.body().getData();
                // A body with no data shows the empty state, not an error.
                if (data != null) {
                    setEmptyState(false);
                    showMatch(data);
                    // Joining happens only after a successful load, so a reload after a socket
                    // reconnect joins the room again.
                    broadcastJoinRoom(String.valueOf(data.getBid()));
                } else {
                    setEmptyState(true);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<LiveScoreMatch> data) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // An API error list is shown as the empty state, not as an error message.
                setEmptyState(true);
            }

            @Override
            public void onFail(Call<BaseModel<LiveScoreMatch>> call, Throwable t) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // A transport failure shows a generic failure message and leaves the views as they
                // were.
                showErrorWithCode(-1, -1, getActivity().getString(R.string.islem_basarisiz));
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Broadcasts leaving the room; nothing is sent when getActivity() is null or finishing.
        super.onDestroy();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            Intent intent = new Intent("com.garnofen.leaveroom");
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(LiveMessage message) {
        // Passes each socket message to the subclass without filtering.
        handleMessage(message);
    }

    @Override
    public void onSocketEvent(String status) {
        // Only the "reconnecting" status, compared without regard to case, with a valid bid and an
        // attached, live fragment, triggers a reload.
        if ("reconnecting".equalsIgnoreCase(status)
                && bid > 0
                && getActivity() != null
                && !getActivity().isFinishing()
                && isAdded()
                && !isDetached()) {
            // Posted to the UI thread because loadMatch shows progress and may change views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadMatch(bid);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending request and the refresh loop. The callback is removed only when not
        // finished, matching onResume(), which adds it under the same condition.
        if (matchCall != null) {
            matchCall.cancel();
        }
        stopAutoRefresh();
        if (!isFinished)
            GarnofenService.removeCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here matches the removal in onPause, which checks the same flag.
        if (!isFinished)
            GarnofenService.addCallback(this);
        // Runs on every resume, so the match is fetched again each time the screen returns.
        if (bid > 0)
            loadMatch(bid);
        else
            setEmptyState(true);
    }

    protected abstract void handleMessage(LiveMessage message);

    /**
     * Stores emptyView for setEmptyState and fills in its fixed message and icon; the root must
     * contain empty_view, alert_txt and icon_img.
     */
    protected void initEmptyView(View root) {
        emptyView = root.findViewById(R.id.empty_view);
        TextView alertText = ((TextView) root.findViewById(R.id.alert_txt));
        alertText.setText(getString(R.string.bu_maca_ait_mac_detayi_bulunmamaktadir));
        ((ImageView) root.findViewById(R.id.icon_img)).setBackgroundResource(R.drawable.icon_ortaalan_detay_yok);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getLayoutId(). Views are bound and set up before
        // initEmptyView, and listeners are set up last.
        View view = inflater.inflate(getLayoutId(), container, false);
        bindViews(view);
        setupViews(view);
        initEmptyView(view);
        setupListeners(view);
        return view;
    }

    protected abstract void setupListeners(View view);

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);

    protected abstract void setupViews(View view);

    protected abstract void setLoading(boolean isLoading);

    /**
     * Called by refreshRunnable at most once per 30 s while auto-refresh runs.
     */
    protected abstract void refreshData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and before onResume, so bid is known by the first load; with no
        // arguments bid stays 0.
        if (getArguments() != null) {
            bid = getArguments().getInt("bid", 0);
            isFinished = getArguments().getBoolean("isFinished");
        }
    }

    /**
     * updateMatch runs before bindMatch for every loaded match.
     */
    protected void showMatch(LiveScoreMatch match) {
        updateMatch(match);
        bindMatch(match);
    }

    protected abstract void updateMatch(LiveScoreMatch match);

    protected abstract void bindMatch(LiveScoreMatch match);
}
