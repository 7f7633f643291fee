/*
 * Shows one shared coupon from the feed, together with its owner's profile, live event scores and
 * the actions a viewer can take on it. onResume starts the socket service, registers this fragment
 * as a socket callback and loads the feed detail by the id in the arguments. A successful load
 * stores the result in feedDetail, joins one socket room per eligible event, runs the bind methods
 * and copies bulten data into the event models. After that, socket messages and a 30-second timer
 * update the event adapter on the UI thread. onPause undoes the timer, the rooms and the callback,
 * and onClick routes every tap by view id.
 */
package com.garnofen.ui.tabstack.kupondas.coupon;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.socket.GarnofenService;
import com.garnofen.services.socket.model.LiveMessage;
import com.garnofen.services.socket.model.events.EventBasketScore;
import com.garnofen.services.socket.model.events.EventGoalCancel;
import com.garnofen.services.socket.model.events.EventPossibleGoal;
import com.garnofen.services.socket.model.events.EventScoreChange;
import com.garnofen.services.socket.model.events.EventStatusChange;
import com.garnofen.services.socket.model.events.EventTimeChange;
import com.garnofen.tools.RoundedTransformation;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.kupondas.comment.N6CommentFragment;
import com.garnofen.ui.tabstack.kupondas.dialogs.SettingActionSheetDialog;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.ui.tabstack.kupondas.profile.N6ProfileFragment;
import com.garnofen.ui.tabstack.kupondas.sharing.N6AllSharingsFragment;
import com.garnofen.ui.tabstack.kupondas.sharing.SharingDateHolder;
import com.garnofen.ui.tabstack.listeners.TabListener;
import com.garnofen.ui.tabstack.livescore.fragments.BasketballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.livescore.fragments.FootballLiveMatchDetailFragment;
import com.garnofen.ui.tabstack.mycoupons.activities.MatchCenterActivity;
import com.garnofen.utils.Constants;
import com.garnofen.utils.CouponUtils;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.view.coupon.BaseCouponItemClickListener;
import com.garnofen.view.coupon.CouponDetailEventAdapter;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.BaseOutcomeGroupAndSpecialMarket;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.garnofen.webapi.kupondas.model.feed.FeedPoint;
import com.garnofen.webapi.livescore.model.EventScore;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchDateTime;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.garnofen.webapi.utils.SafeParser;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the click listener for every view wired in onViewCreated. It also takes the setting
 * sheet's onFeedRemoved and onFeedUpdated callbacks, the socket service's onMessage and
 * onSocketEvent callbacks, and the event rows' onItemClick2 taps.
 */
public class CouponDetailFragmentV2 extends BaseTabFragment implements View.OnClickListener, SettingActionSheetDialog.CouponDetailListener, GarnofenService.GarnofenServiceCallback, Injectable, BaseCouponItemClickListener {

    /**
     * onCreate passes this name to NewRelic.setInteractionName.
     */
    protected static final String interactionName = "CouponDetailFragmentV2";

    /**
     * newInstance writes the argument keys FEED_ID and FROM_PROFILE, and onResume reads them back
     * on every resume.
     */
    private static final String FEED_ID = "feed_id";
    private static final String FROM_PROFILE = "from_profile";
    /**
     * onResume sets feedId again from the arguments each time. Reloads, the
     * CouponDetailInfoActivity intents and removedListener all use it.
     */
    private String feedId;
    private boolean fromProfile;
    /**
     * feedDetail stays null until the first successful load. Each later load replaces it, and so
     * does onFeedUpdated. The bind methods skip their work while it is null.
     */
    private FeedDetail feedDetail;
    private CouponDetailEventAdapter eventAdapter;
    private TabListener tabListener;
    private CouponRemovedListener removedListener;
    private TextView matchTxt;
    private TextView totalRateTxt;
    private TextView couponAmountTxt;
    private TextView systemTxt;
    private LinearLayout couponInfoLayout;
    private TextView couponCountTxt;
    private TextView totalAmountTxt;
    private TextView maxGainTxt;
    private LinearLayout multipleCouponLayout;
    private View line1;
    private View lineId;
    private TextView likeTxt;
    private TextView commentTxt;
    private TextView statusBtn;
    private LinearLayout couponDetailContainer;
    private TextView maxGainTitle;
    private TextView scoreTextView;
    private TextView scoreHeader;
    /**
     * Filled by buildBonusMessage, and only when the coupon has a bonus amount. A tap on the max
     * gain title or value shows it in a dialog.
     */
    String bonusMessage;
    /**
     * onResume creates a new Timer and onPause cancels it. A cancelled java.util.Timer cannot
     * schedule again, which is why each resume needs a fresh one.
     */
    private Timer refreshTimer;
    /**
     * Holds the scroll offset restored from saved state. setupEventList applies it once and then
     * sets it back to null, so later reloads keep the current position.
     */
    private Integer savedScrollY = null;

    /**
     * Only the owner of the coupon sees the setting button. On every load this also records one of
     * two analytics screen names, picked by ownership.
     */
    private void updateSettingVisibility() {
        if (feedDetail != null) {
            boolean isOwner = feedDetail.isOwner();
            settingBtn.setVisibility(isOwner ? View.VISIBLE : View.GONE);
            if (isOwner) {
                AnalyticsUtil.trackScreen("Kupondas-UyeKuponDetay");
            } else {
                AnalyticsUtil.trackScreen("Kupondas-BaskaUyeKuponDetay");
            }
        }
    }

    /**
     * Checks the network first; with no connection it shows a snackbar and sends nothing. Any
     * earlier follow request is cancelled before the new one starts, so only one is ever in
     * flight. On success the fragment marks feedDetail as followed and rebuilds the panels through
     * updateFollowState(true). An auth error or an API error lays the panels out again as not
     * followed.
     */
    private void followUser() {
        if (!Utility.isNetworkAvailable(getContext())) {
            showNoInternetSnackbar();
            return;
        }
        showProgress();
        if (followCall != null) {
            followCall.cancel();
        }

        // Reads the member id from feedDetail, so a feed must already be loaded when the follow
        // button is tapped.
        followCall = GarnofenApplication.getInstance().getWebApi().followMember(getMemberToken(), feedDetail.getMemberId());
        followCall.enqueue(new GarnofenCallback<BaseModel<Integer>>() {
            @Override
            public void onAuthError(int errorCode, GarnofenApiError garnofenError) {
                // Each callback first checks that the fragment is still attached, because the
                // response can arrive after the user has left the screen, and the callback touches
                // views and resources.
                if (isAdded() && !isDetached()) {
                    updateFollowState(false);
                    showErrorWithCode(-1, Constants.statusUnauthorized, "");
                }
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onSuccess(Call<BaseModel<Integer>> call, Response<BaseModel<Integer>> response) {
                if (isAdded() && !isDetached()) {
                    // Updates the model first so that later checks see the new state, such as the
                    // status button's follow check in onClick.
                    feedDetail.setFollowing(true);
                    updateFollowState(true);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenErrors, BaseModel<Integer> errorModel) {
                if (isAdded() && !isDetached()) {
                    updateFollowState(false);
                    handleApiErrors(garnofenErrors, errorCode, false);
                }
            }
        });
    }

    /**
     * Builds the event list only when the feed has at least one event; with none, whatever adapter
     * was set before stays in place. Each call cancels the previous adapter's subscription before
     * it makes a new adapter, so a reload does not leave an older adapter still subscribed.
     */
    private void setupEventList() {
        if (feedDetail != null && feedDetail.getEvents() != null && feedDetail.getEvents().size() > 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), R.drawable.divider);
            eventsRecyclerView.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the list scrolls as part of the outer
            // NestedScrollView instead of on its own.
            eventsRecyclerView.setNestedScrollingEnabled(false);
            if (eventAdapter != null) {
                eventAdapter.cancelSubscription();
            }
            eventAdapter = new CouponDetailEventAdapter(getContext(), false, feedDetail.getCbsProviderId());
            eventAdapter.setEvents(feedDetail.getEvents());
            eventAdapter.setItemClickListener(this);
            eventsRecyclerView.setAdapter(eventAdapter);
            // Each reload runs this method again. Without the count check, every reload would add
            // one more divider decoration, and the dividers would stack up.
            if (eventsRecyclerView.getItemDecorationCount() == 0) {
                eventsRecyclerView.addItemDecoration(decoration);
            }
            // The scroll is posted with a 50 ms delay so the new rows can lay out first; otherwise
            // the content might still be too short to reach savedScrollY. The value is then
            // cleared so it is used only once.
            if (savedScrollY != null) {
                scrollView.postDelayed(() -> {
                    scrollView.setScrollY(savedScrollY);
                    savedScrollY = null;
                }, 50);
            }
        }
    }

    /**
     * Time of the last accepted basket tap, in SystemClock.elapsedRealtime milliseconds, used to
     * ignore repeated taps.
     */
    long lastClickTime = 0;

    /**
     * Builds an IddaaCouponV2 from the feed's multiplier, stake, events, system and barcode. It
     * stores the coupon in the IddaaCouponManagerV2 singleton, which replaces any coupon already
     * there, and then switches to tab 2. confirmClearSelections decides whether the user is asked
     * before that replacement.
     */
    private void addCouponToBasket() {
        if (feedDetail != null) {
            // Taps closer than 800 ms together are ignored. For example, if the last tap was at
            // 10,000 ms, a tap at 10,500 returns here because 500 < 800, and a tap at 10,900 goes
            // through. elapsedRealtime does not change when the wall clock changes.
            if (SystemClock.elapsedRealtime() - lastClickTime < 800) return;
            lastClickTime = SystemClock.elapsedRealtime();
            // A coupon that can no longer be played goes no further and shows the generic
            // R.string.islem_basarisiz error instead.
            if (feedDetail.isPlayable()) {
                IddaaCouponV2 coupon = CouponUtils.createCoupon(feedDetail.getMultiply(), feedDetail.getStake(), feedDetail.getEvents(), feedDetail.getSystem(), feedDetail.getBarcode(), null);
                IddaaCouponManagerV2.getInstance().setCoupon(coupon);
                if (tabListener != null) {
                    tabListener.switchToTab(2);
                }
            } else {
                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
            }

        }
    }

    /**
     * Fills the match count, total rate, stake and system text. The system text is left alone when
     * it is null or blank.
     */
    private void bindCouponInfo() {
        if (feedDetail != null) {
            matchTxt.setText(SafeParser.intToString(feedDetail.getMatchCount()));
            totalRateTxt.setText(feedDetail.getTotalRate());
            couponAmountTxt.setText(feedDetail.getCouponAmount());
            String system = feedDetail.getSystem();
            if (!EmptyUtils.isNullOrBlank(system)) {
                // The system value is a comma-separated list, and more than five entries use the
                // smaller font. For example, "2,3,4,5,6,7" splits into 6 parts and gets 12dp,
                // while "2,3" gets 14dp.
                if (system.split(",").length > 5) {
                    systemTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                } else {
                    systemTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                }

                systemTxt.setText(system);
            }
        }
    }

    /**
     * Sets only the coupon count and total amount texts. Whether multipleCouponLayout is visible
     * is decided separately in setViewStates.
     */
    private void bindMultipleCouponInfo() {
        if (feedDetail != null && feedDetail.isMultipleCoupon()) {
            couponCountTxt.setText(SafeParser.intToString(feedDetail.getTotalCouponCount()));
            totalAmountTxt.setText(feedDetail.getTotalCouponAmount());
        }
    }

    /**
     * Binds, in order: the bonus icon and message, the max gain value and title, the like, comment
     * and played counters, the status button and the sharing date badge. The status button's look
     * is chosen by playability first and then by status, so a playable coupon shows the play
     * button whatever its status value is.
     */
    private void bindCouponStatus() {
        if (feedDetail != null) {
            // bonusImg and bonusMessage are touched only when a bonus exists. Otherwise bonusImg
            // keeps whatever visibility it had before.
            if (feedDetail.hasBonusAmount()) {
                bonusImg.setVisibility(feedDetail.hasBonusAmount() ? View.VISIBLE : View.GONE);
                buildBonusMessage();
            }

            if (feedDetail.isMultipleCoupon()) {
                maxGainTxt.setText(feedDetail.getMaxGain());
                // Status 1 picks the R.string.adet_kupon_ile_kazanilan_tutar title and any other
                // status picks R.string.adet_kupon_ile_max_kazanc. Both titles are format strings
                // that receive the total coupon count.
                if (feedDetail.getStatus() == 1) {
                    maxGainTitle.setText(String.format(getString(R.string.adet_kupon_ile_kazanilan_tutar), feedDetail.getTotalCouponCount()));
                } else {
                    maxGainTitle.setText(String.format(getString(R.string.adet_kupon_ile_max_kazanc), feedDetail.getTotalCouponCount()));
                }
            } else {
                maxGainTxt.setText(feedDetail.getMaxGain());
                if (feedDetail.getStatus() == 1) {
                    maxGainTitle.setText(getString(R.string.kazanilan_tutar));
                } else {
                    maxGainTitle.setText(getString(R.string.max_kazanc_));
                }
            }

            int likeCount = feedDetail.getLikeCount();
            likeTxt.setText(SafeParser.intToString(likeCount));
            // The like counter becomes clickable only when it is above zero. The tap opens
            // CouponDetailInfoActivity from onClick.
            if (likeCount > 0) {
                likeTxt.setClickable(true);
                likeTxt.setOnClickListener(this);
            }

            commentTxt.setText(SafeParser.intToString(feedDetail.getCommentCount()));
            commentTxt.setOnClickListener(this);
            int playedCount = feedDetail.getPlayedCount();
            // INVISIBLE rather than GONE keeps the played-count area's space, so the layout around
            // it does not shift when the count is zero.
            if (playedCount > 0) {
                playedCountLayout.setVisibility(View.VISIBLE);
                playedCountTxt.setText(SafeParser.intToString(playedCount));
                playedCountLayout.setOnClickListener(this);
            } else {
                playedCountLayout.setVisibility(View.INVISIBLE);
            }


            // The button starts out disabled. The only place that enables it is the playable
            // branch with a non-zero provider id. The status label variants stay disabled, and
            // onClick checks isEnabled before it acts.
            statusBtn.setEnabled(false);

            if (feedDetail.isPlayable()) {
                setStatusButton(R.string.hemen_oyna, R.color.mine_shaft, R.drawable.square_sunshine_rounded, 0);

                // With a provider id of 0 the play button is hidden as well as disabled.
                if (feedDetail.getCbsProviderId() == 0) {
                    statusBtn.setEnabled(false);
                    statusBtn.setVisibility(View.GONE);
                } else {
                    statusBtn.setEnabled(true);
                }
            } else if (feedDetail.getStatus() == 2) {
                setStatusButton(R.string.bekliyor, R.color.white, R.drawable.square_gothic_rounded, R.drawable.bant_icon_bekliyor);
            } else if (feedDetail.getStatus() == 1) {
                setStatusButton(R.string.kazandi, R.color.white, R.drawable.square_texasgreen_rounded, R.drawable.bant_icon_kazandi);
                int earningsCount = feedDetail.getCongratsCount();
                congrTxt.setVisibility(View.VISIBLE);
                congrTxt.setText(SafeParser.intToString(earningsCount));
                congrTxt.setOnClickListener(this);

                FeedPoint feedPoint = feedDetail.getFeedPoint();
                if (feedPoint != null) {
                    bindScorePoint(feedPoint);
                } else {
                    scoreTextView.setVisibility(View.GONE);
                }
            } else {
                setStatusButton(R.string.kaybetti, R.color.white, R.drawable.square_cornellred_rounded, R.drawable.bant_icon_kaybetti);
            }

            // The badge colour is chosen in this order: finished, then start time in the past,
            // then start within half an hour, then everything else. Only the half-hour case uses
            // R.color.cornell_red with the red background drawable.
            SharingDateHolder dateHolder = new SharingDateHolder(feedDetail.getEventStart(), feedDetail.getCreateDate(), feedDetail.isPlayable(), feedDetail.isFinished());
            if (feedDetail.isFinished()) {
                sharingDateAbbr.setTextColor(getResources().getColor(R.color.matterhorn));
                sharingDateAbbr.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
            } else if (dateHolder.isStartInPast()) {
                sharingDateAbbr.setTextColor(getResources().getColor(R.color.manatee));
                sharingDateAbbr.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
            } else if (dateHolder.isWithinHalfHour()) {
                sharingDateAbbr.setTextColor(getResources().getColor(R.color.cornell_red));
                sharingDateAbbr.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_red_bg);
            } else {
                sharingDateAbbr.setTextColor(getResources().getColor(R.color.matterhorn));
                sharingDateAbbr.setBackgroundResource(R.drawable.kupondas_sharing_time_footer_gray);
            }
            // An unshared coupon shows R.string.this_coupon_not_sharing_text in the tooltip; a
            // shared one shows its shared-date text. The badge shows the day and month for
            // finished coupons and the holder's display text otherwise.
            if (feedDetail.isNotShared()) {
                sharingDateTooltip.setText(R.string.this_coupon_not_sharing_text);
            } else {
                sharingDateTooltip.setText(dateHolder.getSharedDateText());
            }
            if (feedDetail.isFinished()) {
                sharingDateAbbr.setText(dateHolder.getDayMonthText());
            } else {
                sharingDateAbbr.setText(dateHolder.getDisplayText());
            }
        }
    }

    /**
     * Only bindCouponStatus calls this, and only after hasBonusAmount. With status 1, the amounts
     * go into the message only when both the bonus amount and the bonus gain are positive;
     * otherwise the not-paid string is used. Any other status uses
     * R.string.lost_coupon_with_bonus_msg with the gain without bonus and the formatted bonus
     * amount.
     */
    private void buildBonusMessage() {
        if (feedDetail.getStatus() == 1) {
            if (feedDetail.getBonusAmount() > 0 && feedDetail.getBonusGain() > 0)
                bonusMessage = getString(R.string.win_coupon_with_bonus_msg, feedDetail.getTotalGainWithoutBonus(), GarnofenTool.formatAmount(feedDetail.getBonusAmount()));
            else
                bonusMessage = getString(R.string.with_bonus_not_paid_msg);
        } else {
            bonusMessage = getString(R.string.lost_coupon_with_bonus_msg, feedDetail.getTotalGainWithoutBonus(), GarnofenTool.formatAmount(feedDetail.getBonusAmount()));
        }
    }

    /**
     * Makes the detail container visible. onViewCreated hid it, so nothing of the coupon shows
     * until the first successful load reaches this point.
     */
    private void bindUserProfile() {
        if (feedDetail != null) {
            couponDetailContainer.setVisibility(View.VISIBLE);
            String avatarUrl = feedDetail.getAvatarUrl();

            // Picasso loads the avatar only when the URL is non-blank and valid, with a
            // placeholder and a 14f rounded transformation. Otherwise the default avatar drawable
            // is set directly.
            if (!EmptyUtils.isNullOrBlank(avatarUrl) && URLUtil.isValidUrl(avatarUrl)) {
                RequestCreator requestCreator = Picasso.get().load(avatarUrl);
                requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
                requestCreator.transform(new RoundedTransformation(14f));
                requestCreator.into(avatarImg);

            } else {
                avatarImg.setImageResource(R.drawable.profil_avatar_buyuk);
            }
            userNameTxt.setText(feedDetail.getNickname());
            // These views are made visible first, and the level and follower checks below then
            // decide whether they stay that way.
            cupsImg.setVisibility(View.VISIBLE);

            followerCountTxt.setVisibility(View.VISIBLE);

            // level
            int level = feedDetail.getLevel();
            // The badge shows for levels 6 through 15 inclusive. For example, level 6 or 15 shows
            // a badge, and level 5 or 16 hides cupsImg.
            if (level > 5 && level < 16) {
                cupsImg.setVisibility(View.VISIBLE);
                cupsImg.setImageDrawable(KupondasManager.getInstance().getBadgeDrawable(getContext(), level));
            } else {
                cupsImg.setVisibility(View.GONE);
            }
            // follower count
            int followerCount = feedDetail.getFollowerCount();
            // The count is joined to a fixed text suffix, so 12 followers becomes "12" followed by
            // that suffix. With zero followers the text is hidden.
            if (followerCount > 0) {
                followerCountTxt.setVisibility(View.VISIBLE);

                followerCountTxt.setText(followerCount + " Takip\u00e7i");
            } else {
                followerCountTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * SettingActionSheetDialog receives feedDetail and this fragment as its listener, which is how
     * onFeedRemoved and onFeedUpdated get back here. commitAllowingStateLoss does not throw when
     * state is already saved, but the sheet can be lost if that state is later restored.
     */
    private void showSettingSheet() {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Create and show the dialog.
            SettingActionSheetDialog dialog = SettingActionSheetDialog.newInstance(feedDetail, this);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, "ShareDialogFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Looks at the basket coupon held by IddaaCouponManagerV2. When it has no events, the feed's
     * coupon is added straight away. Otherwise a dialog that cannot be cancelled asks first, and
     * only its positive button runs addCouponToBasket, which replaces the basket.
     */
    private void confirmClearSelections() {
        IddaaCouponV2 coupon = IddaaCouponManagerV2.getInstance().getCoupon();
        if (coupon.getEvents().size() == 0) {
            addCouponToBasket();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getString(R.string.warning_delete_selections))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                        addCouponToBasket();
                        dialog.dismiss();
                    }).setNegativeButton(getString(R.string.vazgec), (dialog, id) -> {
                dialog.dismiss();
            });
            AlertDialog alert = builder.create();
            // The dialog is shown only while the fragment is attached. Any exception from show is
            // printed rather than passed on.
            if (isAdded() && !isDetached()) {
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pushes the basketball match detail for this id through addFragment with true.
     */
    private void openBasketballMatch(int eventId) {
        Fragment fragment = BasketballLiveMatchDetailFragment.newInstance(eventId);
        addFragment(fragment, true);
    }

    /**
     * Pushes the football match detail for this id through addFragment with true.
     */
    private void openFootballMatch(int eventId) {
        Fragment fragment = FootballLiveMatchDetailFragment.newInstance(eventId);
        addFragment(fragment, true);
    }

    /**
     * The in-flight requests are kept so that loadFeedDetail and followUser can cancel an earlier
     * request before starting a new one.
     */
    Call<BaseModel<FeedDetail>> feedCall;
    Call<BaseModel<Integer>> followCall;
    /**
     * Read in loadFeedDetail and onItemClick2 to find the bulten event that matches an event code.
     */
    BultenService bultenService;
    private View notFollowingView;
    private Button followBtn;
    private TextView followUserDescTxt;
    private RelativeLayout profileLayout;
    private View noAccessView;
    private Button goProgramBtn;
    private ImageView bonusImg;
    private ImageButton settingBtn;

    /**
     * Returns one room name per event that passes isEventValidForSocketV2, made from its bid as a
     * string. The result is null when there is no feed or no event list, and an empty array when
     * no event qualifies. joinSocketRooms ignores null.
     */
    protected String[] getSocketRoomNames() {
        ArrayList<String> out = new ArrayList<>();

        if (feedDetail != null && feedDetail.getEvents() != null) {
            for (CouponDetailEventModel item : feedDetail.getEvents()) {
                if (item.isEventValidForSocketV2()) {
                    try {
                        out.add(String.valueOf(item.getBid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return out.toArray(new String[out.size()]);
        }
        return null;
    }

    /**
     * Broadcasts ACTION_LEAVE_ALL_ROOMS_OP, which names no single room, so it asks to leave all
     * rooms rather than just this coupon's. Nothing is sent while the activity is finishing.
     */
    public void leaveSocketRooms() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                Intent leaveIntent = new Intent(GarnofenService.ACTION_LEAVE_ALL_ROOMS_OP);
                getActivity().sendBroadcast(leaveIntent);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Stops the current adapter's subscription. The timer and the socket callback are already
     * handled in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventAdapter != null) {
            eventAdapter.cancelSubscription();
        }
    }

    /**
     * Handles every tap by view id. Most branches read feedDetail, so they expect a loaded feed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_btn:
                followUser();
                break;
            case R.id.setting_btn:
                showSettingSheet();
                break;
            // The program button switches to tab 1, but only when the host activity implements
            // TabListener.
            case R.id.go_program_btn:
                if (tabListener != null) {
                    tabListener.switchToTab(1);
                }
                break;
            // like_txt passes 1, congr_txt passes 2 and played_count_layout passes 0 as the third
            // argument to CouponDetailInfoActivity.newIntent.
            case R.id.like_txt:
                startActivity(CouponDetailInfoActivity.newIntent(getContext(), feedId, 1, feedDetail.isOwner()));
                break;
            case R.id.comment_txt:
            case R.id.top_button:
                openComments(feedDetail);
                break;
            case R.id.congr_txt:
                startActivity(CouponDetailInfoActivity.newIntent(getContext(), feedId, 2, feedDetail.isOwner()));
                break;
            // Some viewers are blocked from playing: those who do not own the coupon and do not
            // follow its owner, when the coupon is playable and its feed view status is 2. They
            // get a dialog naming the owner's nickname and nothing else happens. Everyone else
            // reaches confirmClearSelections only when the button is enabled.
            case R.id.status_btn:
                if (feedDetail != null) {
                    if (feedDetail.isPlayable() && !feedDetail.isFollowing() && feedDetail.getFeedViewStatus() == 2) {
                        if (!feedDetail.isOwner()) {

                            showErrorDialog(-1, null, String.format(getString(R.string.follow_for_play_this_coupon), feedDetail.getNickname()));
                            return;
                        }
                    }
                    if (v.isEnabled()) confirmClearSelections();
                }
                break;
            // The bonus explanation opens only for coupons with a bonus amount. It shows the
            // bonusMessage built during the last bind.
            case R.id.max_gain_title:
            case R.id.max_gain_txt:
                if (feedDetail != null && feedDetail.hasBonusAmount()) {
                    showErrorDialog(-1, null, bonusMessage);
                }
                break;
            // When the screen was opened from a profile, tapping the profile calls
            // notifyAllTabActivity and stops there. When the coupon belongs to the signed-in
            // member, KupondasMainFragment opens with index 3. Otherwise the owner's
            // N6ProfileFragment opens.
            case R.id.profile_layout_id:
               if(fromProfile){
                   notifyAllTabActivity();
                   break;
               }
                if (feedDetail != null && feedDetail.getMemberId() != null) {
                    if (feedDetail.getMemberId().equalsIgnoreCase(MemberManager.getInstance().getMemberId())) {
                        addFragment(KupondasMainFragment.newInstance(3, null), false);
                        break;
                    }
                    openProfile(feedDetail);
                }

                break;
            // A FeedPoint with point status 1 shows its message in an error dialog; any other
            // status opens the score breakdown dialog.
            case R.id.score_header:
            case R.id.score_text_view:
                if (isAdded() && !isDetached()) {
                    FeedPoint feedPoint = feedDetail.getFeedPoint();
                    if (feedDetail != null && feedPoint != null) {
                        if (feedPoint.getPointStatus() == 1) {
                            showErrorDialog(-1, "", feedPoint.getMessage());
                        } else {
                            showScoreGainDialog(feedPoint);
                        }
                    }

                }
                break;
            case R.id.played_count_layout:
                startActivity(CouponDetailInfoActivity.newIntent(getContext(), feedId, 0, feedDetail.isOwner()));
                break;
        }

    }

    // evaluate messages from socket
    @Override
    public void onMessage(final LiveMessage res) {
        // Socket messages arrive off the UI thread, so each one is posted to the UI thread before
        // the adapter is touched. Nothing is done when the fragment is detached or the activity is
        // finishing.
        if (isAdded() && !isDetached()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(() -> {
                    RecyclerView listView = eventsRecyclerView;
                    if (listView != null && eventAdapter != null && res.getMessageType() != null) {

                        // Each message type casts its payload to the matching model and passes it
                        // to one adapter method. SCORE_UPDATE and SCORE_ADDED share
                        // applyEventScore, and types not listed here are ignored.
                        switch (res.getMessageType()) {
                            case NEW_MATCH:
                                LiveScoreMatch m = (LiveScoreMatch) res.getData();
                                if (eventAdapter != null) {
                                    eventAdapter.applyLiveMatch(m);
                                }

                                break;
                            case START_TIME_CHANGE:
                                if (eventAdapter != null) {
                                    eventAdapter.applyMatchDateTime((MatchDateTime) res.getData());
                                }
                                break;
                            case GOAL:
                                if (eventAdapter != null) {
                                    eventAdapter.applyScoreChange((EventScoreChange) res.getData());
                                }
                                break;
                            case STATUS_CHANGE:
                                if (eventAdapter != null) {
                                    eventAdapter.applyStatusChange((EventStatusChange) res.getData());
                                }
                                break;
                            case SCORE_UPDATE:
                            case SCORE_ADDED:
                                if (eventAdapter != null) {
                                    eventAdapter.applyEventScore((EventScore) res.getData());
                                }
                                break;
                            case BASKET:
                                if (eventAdapter != null) {
                                    eventAdapter.applyBasketScore((EventBasketScore) res.getData());
                                }
                                break;
                            case TIME_CHANGE:
                                if (eventAdapter != null) {
                                    eventAdapter.applyTimeChange((EventTimeChange) res.getData());
                                }
                                break;
                            case POSSIBLE_GOAL:
                                if (eventAdapter != null) {
                                    eventAdapter.applyPossibleGoal((EventPossibleGoal) res.getData());
                                }
                                break;
                            case GOAL_CANCEL:
                                if (eventAdapter != null) {
                                    eventAdapter.applyGoalCancel((EventGoalCancel) res.getData());
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });

            }
        }


    }

    /**
     * On the "reconnecting" event the feed is loaded again. A successful load joins the rooms
     * again and rebinds everything, so updates missed during the drop are picked up.
     */
    @Override
    public void onSocketEvent(String event) {
        if ("reconnecting".equalsIgnoreCase(event) && isAdded() && !isDetached()) {
            loadFeedDetail(feedId);
        }
    }

    /**
     * Called by the setting sheet and by loadFeedDetail when the first error code is "1102". It
     * marks KupondasManager as notified, shows the owner or non-owner removal message through
     * showErrorDialogWithAction with true, and then passes feedId to removedListener when one is
     * set.
     */
    @Override
    public void onFeedRemoved() {
        KupondasManager.getInstance().setNotified(true);
        if (feedDetail != null && feedDetail.isOwner()) {
            showErrorDialogWithAction(-1, null, getString(R.string.removed_your_coupon_from_kupondas), true);
        } else {
            showErrorDialogWithAction(-1, null, getString(R.string.removed_this_coupon_from_kupondas), true);
        }
        if (removedListener != null) {
            removedListener.onCouponRemoved(feedId);
        }
    }

    @Override
    public void onPause() {
        // The counterpart of onResume. It stops the periodic refresh, broadcasts a leave for all rooms
        // and unregisters the socket callback, so no live updates reach a hidden screen.
        super.onPause();
        if (refreshTimer != null)
            refreshTimer.cancel();
        leaveSocketRooms();
        GarnofenService.removeCallback(this);
    }

    /**
     * Sends the service a start command with FLAG_INIT_CONNECTION inside an "args" bundle, then
     * registers for callbacks. Because the feed is reloaded on every resume, returning to this
     * screen always fetches fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(getContext(), GarnofenService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(GarnofenService.FLAG_SERVICE_CMD, GarnofenService.FLAG_INIT_CONNECTION);
        intent.putExtra("args", bundle);
        getActivity().startService(intent);
        GarnofenService.addCallback(this);

        if (getArguments() != null) {
            feedId = getArguments().getString(FEED_ID);
            fromProfile = getArguments().getBoolean(FROM_PROFILE);
            if (!TextUtils.isEmpty(feedId)) {
                loadFeedDetail(feedId);
            }
        }

        refreshTimer = new Timer();
        // The first run comes 30 s after resume and then every 30 s, for example at 30 s, 60 s and
        // 90 s, until onPause cancels it. Timer tasks run on a background thread, so observeEvents
        // is posted to the UI thread.
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (eventAdapter != null) {
                            eventAdapter.observeEvents();
                        }
                    });
                }

            }
        }, 30000, 30000);
    }

    /**
     * Removes the socket callback again on stop, the same removal onPause makes.
     */
    @Override
    public void onStop() {
        super.onStop();
        GarnofenService.removeCallback(this);
    }

    /**
     * With no network it shows the snackbar and sends nothing. Any earlier feed request is
     * cancelled first, so only the newest response can bind the screen.
     */
    private void loadFeedDetail(String feedId) {
        if (!Utility.isNetworkAvailable(getContext())) {
            showNoInternetSnackbar();
            return;
        }
        if (isAdded() && !isDetached()) {
            if (feedCall != null) {
                feedCall.cancel();
            }

            feedCall = GarnofenApplication.getInstance().getWebApi().getFeedDetail(getMemberToken(), feedId);
            feedCall.enqueue(new GarnofenCallback<BaseModel<FeedDetail>>() {
                @Override
                public void onAuthError(int errorCode, GarnofenApiError garnofenError) {
                    if (isAdded() && !isDetached()) {
                        showErrorWithCode(-1, Constants.statusUnauthorized, "");
                    }
                }

                @Override
                public void onDismissDialog() {
                    if (isAdded() && !isDetached()) {
                        hideProgress();
                    }
                }

                @Override
                public void onSuccess(Call<BaseModel<FeedDetail>> call, Response<BaseModel<FeedDetail>> response) {
                    // Work on success runs in this order: notify the refresh listener, replace
                    // feedDetail, join rooms for the new events, share the feed with
                    // KupondasManager, then lay out the panels and bind the views.
                    // updateFollowState reads feedDetail, so it has to come after the assignment.
                    if (isAdded() && !isDetached()) {
                        if (response != null && response.body() != null) {
                            if (getRefreshListener() != null) {
                                getRefreshListener().onRefreshCompleted();
                            }

                            feedDetail = response.body().getData();
                            joinSocketRooms(getSocketRoomNames());
                            KupondasManager.getInstance().setFeedDetail(feedDetail);
                            updateSettingVisibility();
                            updateFollowState(feedDetail.isFollowing());
                            bindUserProfile();
                            bindCouponInfo();
                            bindMultipleCouponInfo();
                            bindCouponStatus();
                            setupEventList();

                            // set betting status
                            if (feedDetail.getEvents() != null) {
                                for (CouponDetailEventModel event : feedDetail.getEvents()) {
                                    ProgramEventV2 bultenEvent = bultenService.getEvent(event.getCode());
                                    if (bultenEvent != null) {
                                        event.setInBultenData(true);
                                        event.setLeagueCode(bultenEvent.getLeagueCode());
                                        event.setBettingPhase(bultenEvent.getBettingPhase());
                                        event.setEventVersion(bultenEvent.getEventVersion());
                                        if (event.isMarketSpecial()) {
                                            BaseOutcomeGroupAndSpecialMarket market = bultenEvent.getSpecialOutcomeGroups().get(event.getMarketId());
                                            if (market != null) {
                                                event.setMarketVersion(market.getMarketVersion());
                                            }
                                        } else {
                                            BaseOutcomeGroupAndSpecialMarket market = bultenEvent.getOutcomeGroups().get(event.getMarketId());
                                            if (market != null) {
                                                event.setMarketVersion(market.getMarketVersion());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenErrors, BaseModel<FeedDetail> errorModel) {
                    // A first error with code "1102" goes to onFeedRemoved. Any other first error
                    // shows its own message with errorCode, or the generic string when that
                    // message is empty. A null first error shows the generic string, and a null or
                    // empty error list goes to handleApiErrors with true.
                    if (isAdded() && !isDetached()) {
                        if (garnofenErrors != null && garnofenErrors.size() > 0) {
                            GarnofenApiError error = garnofenErrors.get(0);
                            if (error != null) {
                                if ("1102".equalsIgnoreCase(error.getCode())) {
                                    onFeedRemoved();
                                } else {
                                    if (!TextUtils.isEmpty(error.getMessage())) {
                                        showErrorWithCode(-1, errorCode, error.getMessage());
                                    } else {
                                        showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                                    }

                                }
                            } else {
                                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                            }
                        } else {
                            handleApiErrors(garnofenErrors, errorCode, true);
                        }
                    }
                }

                // Replaces the screen with KupondasMaintenanceFragment through addFragment with
                // false.
                @Override
                public void onKupondasMaintenance() {
                    // The 1102 error code is handled as a removed coupon rather than as a login
                    // problem. onFeedRemoved shows the removed message, marks KupondasManager as
                    // notified and tells removedListener which feedId went away.
                    addFragment(new KupondasMaintenanceFragment(), false);
                }
            });
        }
    }

    /**
     * Picks one of three layouts. An owner, or a feed view status of 1, gets the full coupon with
     * comments enabled. Status 3 shows only the no-access panel with comments off, and the status
     * button only when the coupon is not playable. Any other status depends on isFollowing: a
     * follower sees the coupon, and anyone else sees the follow prompt. feedDetail must not be
     * null here.
     */
    private void updateFollowState(boolean isFollowing) {
        if (feedDetail.isOwner() || feedDetail.getFeedViewStatus() == 1) {
            setViewStates(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, true, View.VISIBLE);
        } else {
            int feedViewStatus = feedDetail.getFeedViewStatus();
            if (feedViewStatus == 3) {
                setViewStates(View.VISIBLE, View.GONE, View.GONE, View.GONE, false, feedDetail.isPlayable() ? View.GONE : View.VISIBLE);
            } else {
                // The follow prompt is HTML-formatted with the owner's nickname, and is set only
                // when the viewer does not follow.
                if (!isFollowing)
                    followUserDescTxt.setText(Html.fromHtml(String.format(getString(R.string.follow_for_displaying_coupon_detail), feedDetail.getNickname())));
                setViewStates(View.GONE, isFollowing ? View.GONE : View.VISIBLE, isFollowing ? View.VISIBLE : View.GONE, View.VISIBLE, isFollowing, View.VISIBLE);
            }
        }
    }

    /**
     * With fromProfile true, tapping the profile header calls notifyAllTabActivity instead of
     * opening a profile screen.
     */
    public static CouponDetailFragmentV2 newInstance(String feedId, boolean fromProfile) {
        CouponDetailFragmentV2 fragment = new CouponDetailFragmentV2();
        Bundle bundle = new Bundle();
        // These argument keys are the ones onResume reads back to load the feed.
        bundle.putString(FEED_ID, feedId);
        bundle.putBoolean(FROM_PROFILE, fromProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Bundle.getInt gives 0 when the key is missing, which happens when no scroll view existed
        // at save time. In that case setupEventList scrolls to the top.
        if (savedInstanceState != null) {
            // This reads the same SCROLL_Y key that onSaveInstanceState writes, and setupEventList applies
            // it.
            savedScrollY = savedInstanceState.getInt("SCROLL_Y");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
    }

    /**
     * The scroll offset is saved only while the view exists; onViewStateRestored reads it back
     * under the same key.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scrollView != null)
            outState.putInt("SCROLL_Y", scrollView.getScrollY());
    }


    /**
     * Opens N6ProfileFragment for the coupon owner's member id through addFragment with true.
     */
    public void openProfile(FeedDetail userCoupon) {
        // open profile
        N6ProfileFragment fragment = N6ProfileFragment.newInstance(userCoupon.getMemberId());
        addFragment(fragment, true);
    }

    /**
     * Passes the feed id, privacy level and ownership to N6CommentFragment under string keys.
     * Nothing opens when feedDetail is null.
     */
    private void openComments(FeedDetail feedDetail) {
        if (feedDetail != null) {
            Bundle args = new Bundle();
            args.putString("feed_id", feedDetail.getFeedId());
            args.putInt("privacyLvl", feedDetail.getPrivacyLevel());
            args.putBoolean("is_owner", feedDetail.isOwner());
            N6CommentFragment fragment = new N6CommentFragment();
            fragment.setArguments(args);
            addFragment(fragment, true);
        }
    }

    /**
     * The dialog's custom layout is only inflated when show runs, so the score views are looked up
     * after show. The three scores are cast to int before being turned into text, and any
     * exception while showing or filling the dialog is swallowed.
     */
    private void showScoreGainDialog(FeedPoint feedPoint) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && !isDetached()) {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            dialogBuilder.setView(R.layout.dialog_kupondas_score_gain);
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            try {
                dialog.show();
                TextView kazancPoint = (TextView) dialog.findViewById(R.id.kazanc_skoru);
                kazancPoint.setText(SafeParser.intToString((int) feedPoint.getEarningScore()));
                TextView oranPoint = (TextView) dialog.findViewById(R.id.oran_skoru);
                oranPoint.setText(SafeParser.intToString((int) feedPoint.getOddsScore()));
                TextView kazandirmaPoint = (TextView) dialog.findViewById(R.id.kazandirma_skoru);
                kazandirmaPoint.setText(SafeParser.intToString((int) feedPoint.getWinShareScore()));

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void clear() {

    }

    /**
     * tabListener is set only when the host activity implements TabListener. If it is null, tab
     * switches and openLiveEvent calls are skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TabListener) {
            tabListener = (TabListener) context;
        }
    }

    /**
     * Routes messages from outside into the same error display used elsewhere, with -1 for both
     * codes.
     */
    @Override
    public void showMessage(String message) {
        showErrorWithCode(-1, -1, message);
    }

    /**
     * These view fields are all assigned in onViewCreated and are null before it runs.
     */
    private RecyclerView eventsRecyclerView;

    private NestedScrollView scrollView;
    private ImageButton topButton;

    private ImageView avatarImg;
    private TextView userNameTxt;
    private LinearLayout playedCountLayout;
    private TextView playedCountTxt;
    private TextView congrTxt;
    private ImageView cupsImg;
    private TextView followerCountTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kupondas_coupon_detail, container, false);
    }

    /**
     * Finds the views and sets this fragment as the click listener for the interactive ones. The
     * detail container starts INVISIBLE, and bindUserProfile reveals it after a load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHeaderTexts(view, -1, R.string.kupon_detayi);

        profileLayout = (RelativeLayout) view.findViewById(R.id.profile_layout_id);
        profileLayout.setOnClickListener(this);

        topButton = (ImageButton) view.findViewById(R.id.top_button);
        topButton.setBackgroundResource(0);
        topButton.setImageResource(R.drawable.comment_btn_hv);
        topButton.setOnClickListener(this);

        userNameTxt = (TextView) view.findViewById(R.id.user_name_txt);
        avatarImg = (ImageView) view.findViewById(R.id.avatar_id);
        playedCountLayout = (LinearLayout) view.findViewById(R.id.played_count_layout);
        playedCountTxt = (TextView) view.findViewById(R.id.played_count_txt);

        congrTxt = (TextView) view.findViewById(R.id.congr_txt);
        cupsImg = (ImageView) view.findViewById(R.id.cups);
        followerCountTxt = (TextView) view.findViewById(R.id.follower_count);
        view.findViewById(R.id.coupon_detail_container).setVisibility(View.INVISIBLE);

        eventsRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_events);
        // With no item animator, the frequent change notifications from live updates redraw rows
        // without change animations.
        eventsRecyclerView.setItemAnimator(null);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollview);
        matchTxt = (TextView) view.findViewById(R.id.match_txt);
        matchTxt.setOnClickListener(this);
        totalRateTxt = (TextView) view.findViewById(R.id.total_rate_txt);
        couponAmountTxt = (TextView) view.findViewById(R.id.coupon_amount_txt);
        systemTxt = (TextView) view.findViewById(R.id.system_txt);
        couponInfoLayout = (LinearLayout) view.findViewById(R.id.coupon_info_layout);
        couponCountTxt = (TextView) view.findViewById(R.id.coupon_count_txt);
        totalAmountTxt = (TextView) view.findViewById(R.id.total_amount_txt);
        multipleCouponLayout = (LinearLayout) view.findViewById(R.id.multiple_coupon_layout);
        line1 = view.findViewById(R.id.line_1);
        lineId = view.findViewById(R.id.line_id);
        likeTxt = (TextView) view.findViewById(R.id.like_txt);

        commentTxt = (TextView) view.findViewById(R.id.comment_txt);
        statusBtn = (TextView) view.findViewById(R.id.status_btn);
        statusBtn.setOnClickListener(this);
        maxGainTxt = (TextView) view.findViewById(R.id.max_gain_txt);
        maxGainTitle = (TextView) view.findViewById(R.id.max_gain_title);
        maxGainTitle.setOnClickListener(this);
        couponDetailContainer = (LinearLayout) view.findViewById(R.id.coupon_detail_container);

        notFollowingView = view.findViewById(R.id.kupondas_coupon_detail_not_following);
        followUserDescTxt = (TextView) view.findViewById(R.id.follow_user_desc_txt);
        followBtn = (Button) view.findViewById(R.id.follow_btn);
        followBtn.setOnClickListener(this);
        settingBtn = (ImageButton) view.findViewById(R.id.setting_btn);
        settingBtn.setOnClickListener(this);

        noAccessView = view.findViewById(R.id.kupondas_coupon_detail_no_access);
        goProgramBtn = (Button) view.findViewById(R.id.go_program_btn);
        goProgramBtn.setOnClickListener(this);
        scoreTextView = (TextView) view.findViewById(R.id.score_text_view);
        scoreHeader = (TextView) view.findViewById(R.id.score_header);

        bonusImg = (ImageView) view.findViewById(R.id.bonus_img);

        sharingDateTooltip = (TextView) view.findViewById(R.id.sharing_date_tooltip);
        sharingDateAbbr = (TextView) view.findViewById(R.id.sharing_date_abbr);
        // The badge toggles the tooltip with an enter or exit animation, chosen by
        // sharingTooltipShown. Clicks are turned off until the animation ends; only then is the
        // flag flipped and clicking turned back on, so quick taps cannot start overlapping
        // animations.
        sharingDateAbbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharingDateAbbr.setClickable(false);

                Animator animator;
                if (!sharingTooltipShown)
                    animator = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_enter_bottom_fade_anim);
                else
                    animator = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_out_bottom_fade_anim);

                animator.setTarget(sharingDateTooltip);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sharingTooltipShown = !sharingTooltipShown;
                        Timber.e(N6AllSharingsFragment.TAG, "onAnimationEnd: " + sharingTooltipShown);
                        sharingDateAbbr.setClickable(true);
                    }
                });
            }
        });
    }

    /**
     * With point status 1 the score shows the fixed text "0 (!)" in opaque red (ARGB 0xffbb1818).
     * Otherwise it shows the total score cast to int in black. Both the header and the value open
     * the score dialog from onClick.
     */
    private void bindScorePoint(FeedPoint feedPoint) {
        if (feedPoint != null) {
            scoreTextView.setVisibility(View.VISIBLE);
            scoreHeader.setVisibility(View.VISIBLE);

            if (feedPoint.getPointStatus() == 1) {
                scoreTextView.setText("0 (!)");
                scoreTextView.setTextColor(0xffbb1818);
            } else {
                String scoreStr = SafeParser.intToString((int) feedPoint.getTotalScore());
                scoreTextView.setText(scoreStr);
                scoreTextView.setTextColor(Color.BLACK);
            }

            scoreHeader.setOnClickListener(this);
            scoreTextView.setOnClickListener(this);
        } else {
            scoreTextView.setVisibility(View.GONE);
            scoreHeader.setVisibility(View.GONE);
        }
    }

    /**
     * drawableRes 0 sets no left icon, which is how the play variant appears without one.
     */
    private void setStatusButton(int stringResource, int colorResource, int bgResource, int drawableRes) {
        statusBtn.setText(getString(stringResource));
        statusBtn.setTextColor(ContextCompat.getColor(getContext(), colorResource));
        statusBtn.setBackgroundResource(bgResource);
        statusBtn.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /**
     * defaultViewVisibility controls the event list, the info layout and line1 together. The
     * multiple-coupon layout and lineId are shown only when that value is VISIBLE and the coupon
     * is multiple, so for example the no-access layout hides them even for multiple coupons.
     */
    private void setViewStates(int noAccessVisibility, int notFollowingVisibility, int defaultViewVisibility, int topButtonVisibility, boolean isCommentEnabled, int altButtonVisibility) {
        noAccessView.setVisibility(noAccessVisibility);
        notFollowingView.setVisibility(notFollowingVisibility);
        eventsRecyclerView.setVisibility(defaultViewVisibility);
        couponInfoLayout.setVisibility(defaultViewVisibility);
        line1.setVisibility(defaultViewVisibility);

        topButton.setVisibility(topButtonVisibility);
        topButton.setEnabled(isCommentEnabled);
        commentTxt.setEnabled(isCommentEnabled);
        statusBtn.setVisibility(altButtonVisibility);
        boolean showMultipleCoupon = feedDetail != null && feedDetail.isMultipleCoupon() && defaultViewVisibility == View.VISIBLE ? true : false;
        multipleCouponLayout.setVisibility(showMultipleCoupon ? View.VISIBLE : View.GONE);
        lineId.setVisibility(showMultipleCoupon ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps in the updated model from the setting sheet without rebinding, so the views show the
     * change only after the next load.
     */
    @Override
    public void onFeedUpdated(FeedDetail feedDetail) {
        this.feedDetail = feedDetail;
    }

    public void setCouponRemovedListener(CouponRemovedListener listener) {
        this.removedListener = listener;
    }

    /**
     * Does nothing without a network or when the position is outside the current event list. The
     * row is taken from feedDetail by position, while the bulten lookup uses the code of the item
     * passed in.
     */
    @Override
    public void onItemClick2(int position, CouponDetailEventModel item) {
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
            return;
        }

        if (feedDetail != null && feedDetail.getEvents() != null && feedDetail.getEvents().size() > position) {
            CouponDetailEventModel clickedItem = feedDetail.getEvents().get(position);

            if (clickedItem != null) {

                // Started events open the live event view only when their bulten event is live and
                // the match is not finished or cancelled. Unstarted events try the esport match
                // center first, then the live event view for non-long-term events found in the
                // bulten. Anything still unhandled falls through to the sport-type routing below.
                if (clickedItem.isStartedBultenData()) {
                    ProgramEventV2 bultenEvent = bultenService.getEvent(item.getCode());
                    if (bultenEvent != null && bultenEvent.isLiveEvent() && !clickedItem.isFinishedOrCancelled()) {
                        if (tabListener != null) {
                            tabListener.openLiveEvent(clickedItem.getCode(), clickedItem.getEventType());
                        }
                        return;
                    }

                } else {
                    if (clickedItem.isEsportMatchCenterAvailable()) {
                        MatchCenterActivity.start(getContext(), clickedItem.getBid());
                        return;
                    }
                    if (clickedItem.isInBultenData() && !clickedItem.isLongTerm()) {
                        if (tabListener != null) {
                            tabListener.openLiveEvent(clickedItem.getCode(), clickedItem.getEventType());
                        }
                        return;
                    }
                }
                // Football, FootballDuel and Live types open the football detail, and basketball
                // or BasketballDuel open the basketball detail. Other types, or a missing sport
                // type or type string, do nothing.
                if (clickedItem.getSportType() != null && !TextUtils.isEmpty(clickedItem.getType())) {
                    if (clickedItem.getSportType() == SportType.FOOTBALL || "FootballDuel".equalsIgnoreCase(clickedItem.getType()) ||
                            "Live".equalsIgnoreCase(clickedItem.getType())) {
                        openFootballMatch(clickedItem.getBid());
                    } else if (clickedItem.getSportType() == SportType.BASKETBALL || "BasketballDuel".equalsIgnoreCase(clickedItem.getType())) {
                        openBasketballMatch(clickedItem.getBid());
                    }
                }
            }
        }
    }

    /**
     * The host implements this to learn which feed was removed. It is called from onFeedRemoved
     * with feedId.
     */
    public interface CouponRemovedListener {
        void onCouponRemoved(String feedId);
    }

    /**
     * Stores the new refresh listener and reloads. A successful load then calls onRefreshCompleted
     * on it.
     */
    @Override
    public void onRefreshListener(RefreshListener listener) {
        super.onRefreshListener(getRefreshListener());
        this.setRefreshListener(listener);
        loadFeedDetail(feedId);
    }

    /**
     * Broadcasts ACTION_JOIN_MULTI_ROOM_OP with every room name in one array extra. A null array
     * or a finishing activity sends nothing.
     */
    public void joinSocketRooms(String... roomNames) {
        if (getActivity() != null && !getActivity().isFinishing() && roomNames != null) {
            try {
                Intent joinIntent = new Intent(GarnofenService.ACTION_JOIN_MULTI_ROOM_OP);
                joinIntent.putExtra(GarnofenService.FLAG_MULTI_ROOMS, roomNames);
                getActivity().sendBroadcast(joinIntent);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    private TextView sharingDateAbbr;
    private TextView sharingDateTooltip;
    /**
     * True after an enter animation has finished. Each finished animation flips it, and the badge
     * click reads it to choose between the enter and exit animations.
     */
    private boolean sharingTooltipShown = false;
}
