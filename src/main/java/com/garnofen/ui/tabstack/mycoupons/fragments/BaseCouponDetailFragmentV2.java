/*
 * Shows one coupon's details: its summary figures, a list of its events, a share action, and live
 * score updates for those events. On every resume it starts the socket service, reads the fragment
 * arguments, makes sure a member is logged in, and then asks the subclass to load couponModel
 * through reloadCoupon. refreshViews binds the views from couponModel and creates or refills the
 * event adapter. Live messages from GarnofenService arrive in onMessage, are moved to the UI
 * thread and are applied to that adapter, and a 30-second timer also prompts the adapter to
 * observe its events. onPause reverses this by leaving the socket rooms, dropping the callback,
 * stopping the timer and cancelling requests, so resume and pause must stay paired.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.listeners.MyCouponsListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.listeners.TabListener;
import com.garnofen.ui.tabstack.livebroadcast.BaseBroadcastAlertFragment;
import com.garnofen.ui.tabstack.livescore.fragments.BasketballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.livescore.fragments.FootballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.mycoupons.activities.MatchCenterActivity;
import com.garnofen.utils.BroadcastTag;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.CouponUtils;
import com.garnofen.view.ItemToolTipView;
import com.garnofen.view.RecyclerDivider;
import com.garnofen.view.coupon.BaseCouponBroadcastClickListener;
import com.garnofen.view.coupon.BaseCouponItemClickListener;
import com.garnofen.view.coupon.CouponDetailEventAdapter;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.SpecialCoupon;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaSpecialCouponType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponShareModel;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Abstract coupon detail screen. Subclasses supply the loading (reloadCoupon), the reaction to a
 * login result (showConnectionAlert), view preparation (setupViews), binding of the
 * status-specific fields (bindCouponDetails), and whether event rows show broadcast icons.
 */
public abstract class BaseCouponDetailFragmentV2 extends BaseBroadcastAlertFragment implements BaseCouponItemClickListener, BaseCouponBroadcastClickListener, GarnofenService.GarnofenServiceCallback {

    /**
     * Stays null until a subclass loads it. The binding methods check for null first, but
     * addCouponToBasket and the share callback read it directly.
     */
    protected CouponDetailModel couponModel;
    protected String couponNo;
    protected String couponStatus;
    /**
     * Set to -1 when the argument is missing. It is only sent to the basket as a reference id when
     * isSavedCoupon is true.
     */
    protected long couponId;
    protected boolean isSavedCoupon;
    protected boolean watchMode;
    protected boolean isFirstLoad = true;

    /**
     * Layout manager state kept from the "view_state" entry of a restored instance; it stays null
     * on a first creation.
     */
    protected Parcelable savedViewState;
    protected MyCouponsListener myCouponsListener;
    /**
     * Set in onAttach only when the host activity implements TabListener. Every use checks it for
     * null first, so without it, tab switches and live-event openings do nothing.
     */
    protected TabListener tabListener;

    protected CouponDetailEventAdapter eventAdapter;
    protected View lineDivider;
    protected View removeView;
    protected View detailView;
    protected Button shareButton;
    protected Button playButton;
    protected Button cancelButton;
    protected ImageButton watchButton;
    protected ImageButton shareViaButton;
    protected ImageView bonusImage;
    protected RecyclerView recyclerView;
    protected LinearLayout maxLayout;
    protected LinearLayout tableRow;
    protected TextView couponStatusText,
            amountText,
            multiplyText,
            systemText,
            totalOddText,
            maxWinText,
            maxWinDescText,
            couponNoText;

    protected RelativeLayout statusLayout;
    /**
     * This class never assigns it. onItemClick2 calls it on the started-event path, so it must be
     * set by then.
     */
    BultenService bultenService;
    protected int cbsProviderId;
    /**
     * A new Timer is created on each onResume and cancelled in onPause. A cancelled Timer cannot
     * be rescheduled, which is why it is recreated rather than reused.
     */
    private Timer refreshTimer;

    protected Handler handler = new Handler();


    /**
     * Receives the result of the silent login started by checkLoginAndLoad. Result 0 hands the
     * request code to the subclass's showConnectionAlert. Result 1 opens the login screen, asking
     * for the password only when the response code equals "1015". Any other result does nothing.
     */
    protected LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int result, int requestCode, String responseLoginCode, String message, MemberModel memberModel) {
            if (result == 0) {

                showConnectionAlert(requestCode);

            } else if (result == 1) {

                boolean askPass = false;
                if (!TextUtils.isEmpty(responseLoginCode) && "1015".equalsIgnoreCase(responseLoginCode)) {
                    askPass = true;
                }

                // Config.primaryRequestCode is the code that onActivityResult checks, so the login
                // screen's outcome comes back there.
                startLoginActivity(Config.primaryRequestCode, requestCode, askPass);

            }
        }
    };


    /**
     * Maps the status argument to an analytics screen name. A value outside the four cases tracks
     * nothing. A null status throws NullPointerException, as any switch on a String does, and
     * onResume passes the argument value without checking it.
     */
    private void trackCouponStatus(String couponStatus) {
        switch (couponStatus) {
            case "WaitingAndContinued": {
                AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Bekleyenler-Detay");
            } break;

            case "Winning": {
                AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kazandiklarim-Detay");
            } break;

            case "Lost": {
                AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kaybettiklerim-Detay");
            } break;

            case "Saved": {
                AnalyticsUtil.trackScreen("Iddaa-Kuponlarim-Kaydettiklerim-Detay");
            } break;
        }
    }

    /********************************************   ABSTRACTS   ****************************************/
    public abstract void reloadCoupon();

    /**
     * Called with the request code from a failed silent login, and from onActivityResult with the
     * "request_code" extra, which is -1 when absent.
     */
    public abstract void showConnectionAlert(int requestCode);

    /**
     * Runs first in refreshViews, before any field is bound.
     */
    public abstract void setupViews();

    public abstract void bindCouponDetails();

    /**
     * Read only once, when the adapter is first created. Changing the answer later has no effect
     * on an existing adapter.
     */
    public abstract boolean showBroadcastIcons();


    /********************************************   ABSTRACTS   ****************************************/

    private void updateEventList() {
        // Does nothing until couponModel is loaded. The first call builds the adapter, wires this
        // fragment as its item and broadcast listener, and attaches it to the list. Later calls
        // only swap in the current events. The editable flag (!isSavedCoupon), the provider id and
        // the info-item setting are fixed at creation.
        if (couponModel != null) {
            if (eventAdapter == null) {

                eventAdapter = new CouponDetailEventAdapter(getContext(), !isSavedCoupon, couponModel.getCbsProviderId());
                eventAdapter.setShowInfoItem(showBroadcastIcons());
                eventAdapter.setEvents(couponModel.getEvents());
                eventAdapter.setItemClickListener(this);
                eventAdapter.setBroadcastClickListener(this);
                recyclerView.setAdapter(eventAdapter);
                // Without an item animator, the frequent live updates and full rebinds redraw rows
                // directly instead of running change animations.
                recyclerView.setItemAnimator(null);

            } else {
                eventAdapter.setEvents(couponModel.getEvents());
                // Rebinds every row, because the new event list may differ in size and order from
                // the old one.
                eventAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the basketball match screen for the event's bid. openFootballDetail does the same for
     * football.
     */
    private void openBasketballDetail(int bid) {
        addFragment(BasketballLiveMatchDetailFragment.newInstance(bid), true);
    }

    private void openFootballDetail(int bid) {
        addFragment(FootballLiveMatchDetailFragment.newInstance(bid), true);
    }


    /**
     * Copies the fragment arguments into fields. onResume calls it before checkLoginAndLoad and
     * trackCouponStatus, which depend on these values. couponId defaults to -1 and the watch flag
     * is read from the "izle" key.
     */
    public void readArguments() {

        if (getArguments() != null) {

            isSavedCoupon = getArguments().getBoolean("isSavedCoupon", false);
            couponNo = getArguments().getString("couponNo");
            // getInt returns 0 when "cbsProviderId" is missing. couponNo and couponStatus become
            // null in that case.
            cbsProviderId = getArguments().getInt("cbsProviderId");
            watchMode = getArguments().getBoolean("izle", false);
            couponId = getArguments().getLong("couponId", -1);
            couponStatus = getArguments().getString("couponStatus");
        }
    }


    /**
     * Builds one room name per event that passes isEventValidForSocketV2, from that event's bid.
     * For example, events with bids 101 and 205 where only the first is valid give {"101"}. The
     * result is an empty array when no event qualifies and null when the model or its event list
     * is missing; joinRooms ignores null.
     */
    protected String[] getSocketRoomNames() {
        ArrayList<String> bids = new ArrayList<>();
        if (couponModel != null && couponModel.getEvents() != null) {

            for (CouponDetailEventModel eventModel : couponModel.getEvents()) {

                if (eventModel.isEventValidForSocketV2()) {
                    // An exception while reading one event's bid only drops that event's room, and
                    // the loop continues.
                    try {
                        bids.add(String.valueOf(eventModel.getBid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return bids.toArray(new String[bids.size()]);
        }

        return null;
    }

    /**
     * The device clock corrected by the application's server offset. For example, a device time of
     * 1,000,000 ms with an offset of -5,000 gives 995,000.
     */
    protected long getServerTimeMillis() {
        return (new Date()).getTime() + GarnofenApplication.getInstance().getServerTimeOffset();
    }

    /**
     * Replaces the current basket coupon with a copy of this one, then switches to tab index 2. A
     * saved coupon is referenced by its couponId with type Saved. A played coupon gets reference 0
     * and type PlayedCoupon. couponModel must be non-null, and its multiply value must convert
     * with Integer.valueOf, or this throws.
     */
    protected void addCouponToBasket() {

        SpecialCoupon specialCoupon = new SpecialCoupon();
        if (isSavedCoupon) {
            specialCoupon.setReferenceId(couponId);
            specialCoupon.setType(IddaaSpecialCouponType.Saved);
        } else {
            specialCoupon.setReferenceId(0);
            specialCoupon.setType(IddaaSpecialCouponType.PlayedCoupon);
        }
        IddaaCouponV2 newCoupon = CouponUtils.createCoupon(Integer.valueOf(couponModel.getMultiply()), couponModel.getCouponType(), couponModel.getEvents(), couponModel.getSystem(), null, specialCoupon);
        IddaaCouponManagerV2.getInstance().setCoupon(newCoupon);

        if (tabListener != null) {
            tabListener.switchToTab(2);
        }
    }


    /**
     * INVISIBLE hides the button but keeps its layout space, so neighbouring views do not shift.
     */
    protected void hidePlayButton() {
        playButton.setVisibility(View.INVISIBLE);
    }


    /**
     * setupViews runs first so the subclass can prepare its views before the summary, status
     * details, share button and event list are bound from couponModel. Each step after setupViews
     * depends on the views created in onCreateView.
     */
    public void refreshViews() {
        setupViews();

        bindSummary();
        bindCouponDetails();
        setupShareButton();
        updateEventList();

    }


    /**
     * Chooses between loading and logging in. With saved credentials and no member, it starts a
     * silent login whose result goes to loginCallback. With a member present, it reloads the
     * coupon, whether or not credentials are saved. With neither, it opens the login screen. Both
     * login paths use request code 113.
     */
    public void checkLoginAndLoad() {

        if (MemberManager.getInstance().hasSavedCredentials()) {

            if (MemberManager.getInstance().getMember() == null) {

                LoginHelper.login(getActivity(), loginCallback, 113);

            } else {

                reloadCoupon();

            }

        } else {

            if (MemberManager.getInstance().getMember() != null) {

                reloadCoupon();

            } else {

                startLoginActivity(Config.primaryRequestCode, 113, false);
            }
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the "view_state" key read in onViewStateRestored. Requires recyclerView and its layout
        // manager to exist.
        outState.putParcelable("view_state", recyclerView.getLayoutManager().onSaveInstanceState());
    }

    // socket codes
    public void leaveAllRooms() {
        // Broadcasts a request for the service to leave every room, not only this coupon's rooms.
        // The request is skipped when the activity is gone or finishing, because sendBroadcast
        // needs a live context.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                Intent intent = new Intent(GarnofenService.ACTION_LEAVE_ALL_ROOMS_OP);
                getActivity().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on a first creation, so savedViewState keeps its previous value.
        if (savedInstanceState != null) {
            savedViewState = savedInstanceState.getParcelable("view_state");
        }
    }

    /**
     * Writes only the four plain summary values. Status colours and the maximum win come from
     * applyStatusStyle and the subclass.
     */
    public void bindSummary() {
        if (couponModel != null) {

            amountText.setText(couponModel.getAmount());
            multiplyText.setText(couponModel.getMultiply());
            systemText.setText(couponModel.getSystem());
            totalOddText.setText(couponModel.getTotalOdd());
        }
    }


    /**
     * Shows the share icon and installs a new click listener on each call, which replaces the
     * previous one. A click shows progress and requests a share link for the coupon's barcode;
     * onDismissDialog hides the progress again. A missing body, data or URL ends in the generic
     * failure message.
     */
    protected void setupShareButton() {
        if (couponModel != null) {
            shareViaButton.setVisibility(View.VISIBLE);
            shareViaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    GarnofenApplication.getInstance().getWebApi().getCouponShare(getMemberToken(), couponModel.getBarcode(), isSavedCoupon).enqueue(new GarnofenCallback<BaseModel<CouponShareModel>>() {
                        @Override
                        public void onSuccess(Call<BaseModel<CouponShareModel>> call, Response<BaseModel<CouponShareModel>> response) {

                            // The response can arrive after the fragment has left its activity.
                            // getString and the dialogs need an attached fragment, so late
                            // responses are dropped.
                            if (isAdded() && !isRemoving()) {

                                BaseModel<CouponShareModel> model = response.body();

                                if (model != null) {
                                    if (model.getData() == null || TextUtils.isEmpty(model.getData().getUrl())) {
                                        showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                                    } else {
                                        String url = model.getData().getUrl();
                                        // A revokable coupon gets the sharing_desc text, and any
                                        // other coupon gets shared_desc. The chosen text serves as
                                        // both subject and first line of the shared text.
                                        String title = couponModel.isRevokable() ? getString(R.string.sharing_desc) : getString(R.string.shared_desc);
                                        shareText(url, title);
                                    }
                                } else {
                                    showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                                }

                            }
                        }

                        @Override
                        public void onFail(Call<BaseModel<CouponShareModel>> call, Throwable throwable) {
                            if (isAdded() && !isRemoving()) {
                                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                            }
                        }

                        @Override
                        public void onDismissDialog() {
                            hideProgress();
                        }

                        @Override
                        public void onAuthError(int status, GarnofenApiError error) {
                            showErrorWithCode(-1, Constants.statusUnauthorized, "");
                        }

                        @Override
                        public void onGarnofenErrorListWithData(int status, List<GarnofenApiError> errorList, BaseModel<CouponShareModel> couponShareModelBaseModel) {
                            if (isAdded() && !isRemoving()) {
                                handleApiErrors(errorList, status, false);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * The adapter created in updateEventList holds a subscription that would otherwise outlive the
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventAdapter != null) {
            eventAdapter.cancelSubscription();
        }
    }

    /**
     * GarnofenService may call this off the main thread, so the work is posted to the UI thread.
     * Each message type is routed to its adapter method, with the payload cast to the type that
     * message carries. Types without a case are ignored.
     */
    @Override
    public void onMessage(LiveMessage msg) {
        if (isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // These are checked again inside the runnable, because the view or the adapter
                    // may be gone between posting and running.
                    if (recyclerView != null && eventAdapter != null && msg.getMessageType() != null) {


                        switch (msg.getMessageType()) {

                            case NEW_MATCH: {
                                LiveScoreMatch liveScoreMatch = (LiveScoreMatch) msg.getData();
                                if (eventAdapter != null) {
                                    eventAdapter.applyLiveMatch(liveScoreMatch);
                                }
                            }
                            break;

                            case GOAL: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyScoreChange((EventScoreChange) msg.getData());
                                }
                            }
                            break;

                            case BASKET: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyBasketScore((EventBasketScore) msg.getData());
                                }
                            }
                            break;

                            // Both message types carry an EventScore and are handled the same way.
                            case SCORE_ADDED:
                            case SCORE_UPDATE: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyEventScore((EventScore) msg.getData());
                                }
                            }
                            break;

                            case TIME_CHANGE: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyTimeChange((EventTimeChange) msg.getData());
                                }
                            }
                            break;

                            case STATUS_CHANGE: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyStatusChange((EventStatusChange) msg.getData());
                                }
                            }
                            break;

                            case POSSIBLE_GOAL: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyPossibleGoal((EventPossibleGoal) msg.getData());
                                }
                            }
                            break;

                            case GOAL_CANCEL: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyGoalCancel((EventGoalCancel) msg.getData());
                                }
                            }
                            break;

                            case START_TIME_CHANGE: {
                                if (eventAdapter != null) {
                                    eventAdapter.applyMatchDateTime((MatchDateTime) msg.getData());
                                }
                            }
                            break;
                        }

                    }

                }
            });
        }

    }

    /**
     * Only the "reconnecting" event is handled. It reloads the whole coupon on the main thread, so
     * the data is fetched again after the connection returns.
     */
    @Override
    public void onSocketEvent(final String socketEventName) {
        if ("reconnecting".equalsIgnoreCase(socketEventName)) {
            if (isAdded() && !isRemoving()) {
                Handler mainLooper = new Handler(Looper.getMainLooper());
                mainLooper.post(this::reloadCoupon);
            }
        }
    }

    /**
     * Drops the reference to the activity-backed listener set in onAttach. tabListener is left as
     * it is.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        myCouponsListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaves the socket rooms, stops message delivery, stops the periodic refresh and cancels
        // the pending requests.
        leaveAllRooms();
        GarnofenService.removeCallback(this);
        // The timer is null only if onPause runs before any onResume.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        cancelRequests();
    }

    /**
     * Cancels the requests a subclass keeps in flight, so that no callback reaches the paused
     * screen.
     */
    public void cancelRequests() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also start the service if it has not already been started.
        Intent serviceIntent = new Intent(getContext(), GarnofenService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(GarnofenService.FLAG_SERVICE_CMD, GarnofenService.FLAG_INIT_CONNECTION);
        serviceIntent.putExtra("args", bundle);
        getActivity().startService(serviceIntent);

        // Arguments are re-read on every resume, so the fields reset to the bundle's values each
        // time.
        readArguments();
        // This may start a login flow instead of loading. In that case the coupon loads only after
        // the login result reaches the subclass.
        checkLoginAndLoad();


        // The socket callback is registered only after the arguments have been read and loading
        // has begun. It is removed again in onPause and onStop.
        GarnofenService.addCallback(this);
        // Runs on every resume, including a return from the login screen, so the same screen can
        // be tracked more than once.
        trackCouponStatus(couponStatus);

        refreshTimer = new Timer();
        // Runs first after 30 seconds and then every 30 seconds. The task runs on the timer's own
        // thread, so the adapter call is posted to the UI thread. The timer is cancelled in onPause,
        // and each call to onResume creates a new one.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // getActivity returns null once the fragment is detached, so a tick that overlaps
                // teardown does nothing.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(() -> {
                        if(eventAdapter!=null){
                            eventAdapter.observeEvents();
                        }
                    });
                }
            }
        }, 30000, 30000);
    }

    @Override
    public void onStop() {
        // Removes the callback here too, matching onPause, before the base class stops.
        GarnofenService.removeCallback(this);
        super.onStop();
    }

    /**
     * Shares plain text made of the title, a newline and the URL. For example, title T and URL U
     * give "T\nU". The title is also sent as the subject, and a chooser with the share label lets
     * the user pick the target.
     */
    private void shareText(String url, String title) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        String content = title + "\n" + url;
        i.putExtra(Intent.EXTRA_TEXT, content);
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        startActivity(Intent.createChooser(i, getString(R.string.share)));
    }

    /**
     * Both listeners are optional. Each is taken from the context only when it implements that
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof MyCouponsListener)
                this.myCouponsListener = (MyCouponsListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (context instanceof TabListener) {
            tabListener = (TabListener) context;
        }
    }

    /**
     * Inflates the layout and binds every view field. All other view methods assume this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.coupon_detail, container, false);
        setHeaderTexts(v, -1, R.string.kupon_detayi);
        couponStatusText = ((TextView) v.findViewById(R.id.kupon_durumu));

        amountText = ((TextView) v.findViewById(R.id.kupon_bedeli));
        multiplyText = ((TextView) v.findViewById(R.id.misli));
        systemText = ((TextView) v.findViewById(R.id.sistem));
        totalOddText = ((TextView) v.findViewById(R.id.toplam_oran));
        couponNoText = ((TextView) v.findViewById(R.id.kupon_no));

        statusLayout = ((RelativeLayout) v.findViewById(R.id.kupon_durumu_layout));
        maxWinText = ((TextView) v.findViewById(R.id.maksimum_kazanc));

        tableRow = ((LinearLayout) v.findViewById(R.id.tableRow6));
        lineDivider = v.findViewById(R.id.line);

        maxWinDescText = ((TextView) v.findViewById(R.id.maksimum_kazanc_desc));

        detailView = (View) v.findViewById(R.id.detail);
        removeView = (View) v.findViewById(R.id.remove);
        shareButton = (Button) v.findViewById(R.id.share_btn);
        playButton = (Button) v.findViewById(R.id.play);
        cancelButton = (Button) v.findViewById(R.id.cancel);
        watchButton = (ImageButton) v.findViewById(R.id.izle);
        shareViaButton = (ImageButton) v.findViewById(R.id.share_via_btn);
        bonusImage = (ImageView) v.findViewById(R.id.bonus_img);

        maxLayout = (LinearLayout) v.findViewById(R.id.max_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.listView);
        // onSaveInstanceState reads this layout manager's state.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDivider(getContext(), R.drawable.divider, true, false));
        // The watch button starts hidden.
        watchButton.setVisibility(View.GONE);


        return v;
    }

    /**
     * Only Config.primaryRequestCode is handled. A primary result passes the "request_code" extra
     * (default -1) to showConnectionAlert, but only when data is present. A secondary result logs
     * the member out and notifies all tabs. Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Config.primaryRequestCode) {

            if (resultCode == Config.primaryResultCode) {

                if (data != null) {

                    int code = data.getIntExtra("request_code", -1);
                    showConnectionAlert(code);

                }

            } else if (resultCode == Config.secondaryResultCode) {

                MemberManager.getInstance().logout();
                notifyAllTabActivity();
            }
        }
    }


    /**
     * The three colour arguments are resource ids, resolved through ContextCompat, so the fragment
     * must be attached. The maxWinText parameter shadows the field, which is why the field is
     * written as this.maxWinText. maxShown only toggles the divider line.
     */
    protected void applyStatusStyle(int bgColor, int textColor, int maxWinColor, boolean maxShown, String maxWinText) {
        statusLayout.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
        this.maxWinText.setTextColor(ContextCompat.getColor(getContext(), maxWinColor));
        couponStatusText.setTextColor(ContextCompat.getColor(getContext(), textColor));

        maxWinDescText.setTextColor(ContextCompat.getColor(getContext(), maxWinColor));
        maxWinDescText.setText(maxWinText);

        lineDivider.setVisibility(maxShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty implementation; nothing is cleared here.
     */
    @Override
    public void clear() {
    }

    /**
     * Routes a tap on an event row. It first requires a network and a position within the model's
     * event list. For a started event that the bulletin lists as live and that is not finished or
     * cancelled, it opens the live event tab; otherwise it opens a match detail screen by sport.
     * For an event that has not started, an e-sport match centre takes priority, then a
     * non-long-term bulletin event opens the live event tab, and anything else falls back to a
     * match detail screen.
     */
    @Override
    public void onItemClick2(int position, CouponDetailEventModel dataObject) {

        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
            return;
        }

        if (couponModel != null && couponModel.getEvents() != null && couponModel.getEvents().size() > position) {
            CouponDetailEventModel eventModel = couponModel.getEvents().get(position);
            if (eventModel != null) {

                if (eventModel.isStartedBultenData()) {

                    // The bulletin lookup uses the tapped row's code, while the routing below uses
                    // the event at that position in couponModel.
                    ProgramEventV2 event = bultenService.getEvent(dataObject.getCode());
                    boolean isBulten = event != null && event.isLiveEvent();

                    if (isBulten && !eventModel.isFinishedOrCancelled()) {

                        if (tabListener != null) {
                            tabListener.openLiveEvent(eventModel.getCode(), eventModel.getEventType());
                        }

                    } else {
                        // With no sport type or an empty type, nothing opens.
                        if (eventModel.getSportType() != null && !TextUtils.isEmpty(eventModel.getType())) {
                            // Football is chosen when the sport type is FOOTBALL or the type is
                            // "FootballDuel" or "Live" (case-insensitive). It is tested before
                            // basketball, so a BASKETBALL event whose type is "Live" opens the
                            // football detail.
                            if (eventModel.getSportType() == SportType.FOOTBALL || "FootballDuel".equalsIgnoreCase(eventModel.getType()) || "Live".equalsIgnoreCase(eventModel.getType())) {
                                //football
                                openFootballDetail(eventModel.getBid());
                            } else if (eventModel.getSportType() == SportType.BASKETBALL || "BasketballDuel".equalsIgnoreCase(eventModel.getType())) {
                                //basketball
                                openBasketballDetail(eventModel.getBid());
                            } else {
                                //other sports
                                return;
                            }
                        }
                    }

                } else {

                    if (eventModel.isEsportMatchCenterAvailable()) {

                        MatchCenterActivity.start(getContext(), eventModel.getBid());

                        return;
                    }

                    if (eventModel.isInBultenData() && !eventModel.isLongTerm()) {

                        if (tabListener != null) {
                            tabListener.openLiveEvent(eventModel.getCode(), eventModel.getEventType());
                        }

                    } else {
                        if (eventModel.getSportType() != null && !TextUtils.isEmpty(eventModel.getType())) {
                            if (eventModel.getSportType() == SportType.FOOTBALL || "FootballDuel".equalsIgnoreCase(eventModel.getType()) || "Live".equalsIgnoreCase(eventModel.getType())) {
                                //football
                                openFootballDetail(eventModel.getBid());
                            } else if (eventModel.getSportType() == SportType.BASKETBALL || "BasketballDuel".equalsIgnoreCase(eventModel.getType())) {
                                //basketball
                                openBasketballDetail(eventModel.getBid());
                            } else {
                                //other sports
                                return;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sends the room names to the service as one string-array extra. A null array is skipped, but
     * an empty array is still broadcast.
     */
    public void joinRooms(String... rooms) {
        if (getActivity() != null && !getActivity().isFinishing() && rooms != null) {
            try {
                Intent intent = new Intent(GarnofenService.ACTION_JOIN_MULTI_ROOM_OP);
                intent.putExtra(GarnofenService.FLAG_MULTI_ROOMS, rooms);
                getActivity().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only an active broadcast with a positive id can be watched. If its start time passes
     * isRecentlyStarted, it is requested; otherwise the tag's message appears as a tooltip on the
     * tapped view. An inactive tag, or one without a positive id, shows the message in an error
     * dialog.
     */
    @Override
    public void onBroadcastClick(View v, BroadcastTag broadcastTagModel) {
        if (isAdded() && !isRemoving()) {
            if (broadcastTagModel != null) {

                final String tooltipMessage = broadcastTagModel.getMessage();

                if (broadcastTagModel.isActive()) {

                    if (broadcastTagModel.getBroadcastId() > 0) {

                        if (isRecentlyStarted(broadcastTagModel.getStartTime())) {
                            requestWatch(broadcastTagModel.getBroadcastId(), true);
                        } else {

                            Activity activity = getActivity();
                            if (activity != null) {
                                new ItemToolTipView(getContext(), activity.getWindow(), v).setContent(tooltipMessage);
                            }
                        }


                    } else {
                        showErrorDialog(-1, "", tooltipMessage);
                    }

                } else {
                    showErrorDialog(-1, "", tooltipMessage);
                }
            }
        }
    }

    /**
     * True when the start time is already past or less than two minutes ahead of server time. With
     * a server time of 1,000,000 ms: a start of 1,100,000 gives -100,000, which is above -120,000,
     * so the result is true; a start of 1,130,000 gives -130,000, so it is false. A non-positive
     * start time is always false.
     */
    private boolean isRecentlyStarted(long startTime) {
        if (startTime > 0)
            return getServerTimeMillis() - startTime > -120 * 1000;
        return false;
    }


    /**
     * The dialog cannot be dismissed without pressing OK, and it is only shown while the fragment
     * is attached. When notifyTabs is true, pressing OK also notifies all tabs and removes three
     * cache entries, so later reads of those keys find no cached values.
     */
    void showConfirmDialog(String message, final boolean notifyTabs) {

        if (isAdded() && !isRemoving()) {
            new AlertDialog.Builder(getContext()).setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                    if (notifyTabs) {
                        notifyAllTabActivity();
                        CacheManager.getInstance().getCache().remove("Saved");
                        CacheManager.getInstance().getCache().remove("SavedpageNo");
                        CacheManager.getInstance().getCache().remove("WaitingAndContinued");
                    }
                }
            }).create().show();
        }

    }
}
