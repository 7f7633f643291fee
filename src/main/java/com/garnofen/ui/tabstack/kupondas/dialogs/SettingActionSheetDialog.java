/*
 * Shows an action sheet for one coupon feed, with a comment on/off toggle and a second button that
 * either shares the feed with all members or removes it. newInstance stores the feed and a
 * CouponDetailListener in static fields shared by every instance, so it must run before show, and
 * a later newInstance replaces both. A tap stores the chosen action in pendingAction. When the
 * member has not approved KVK and the KVK popup preference is on, a KvkFragment is shown first and
 * its onKvkChanged callback runs the action; otherwise the action runs at once. Each action sends
 * one web API call and, on success, updates the feed locally, tells the listener and closes the
 * sheet.
 */
package com.garnofen.ui.tabstack.kupondas.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.base.customDialog.BaseDialogFragment;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.kvk.PreKvkEventListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SettingActionSheetDialog extends BaseDialogFragment implements View.OnClickListener,
        KvkFragment.OnKvkChangeListener {

    /**
     * Name passed to NewRelic.setInteractionName when the dialog is created.
     */
    protected static final String interactionName = "SettingActionSheetDialog";

    /**
     * Static, so not tied to one dialog instance. The success callbacks change this same object
     * and hand it back through listener.onFeedUpdated.
     */
    private static FeedDetail feedDetail;
    static CouponDetailListener listener;

    private TextView titleText, shareAllMembersText, shareFollowersText;
    /**
     * One call per action. Each is canceled before its action sends a new one, so a repeated tap
     * replaces the earlier request.
     */
    Call<BaseModel<Void>> commentToggleCall;
    Call<BaseModel<Void>> shareCall;
    Call<BaseModel<Void>> removeCall;


    /**
     * Holds the last tapped action until it runs, either directly from onClick or later from
     * onKvkChanged; each tap replaces it.
     */
    private PreKvkEventListener pendingAction;
    private KvkFragment kvkFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initViews(View view) {
        ((LinearLayout) view.findViewById(R.id.empty_layout)).setOnClickListener(this);
        titleText = view.findViewById(R.id.title_txt);
        titleText.setText(getString(R.string.what_do_you_want));


        // Comment privacy level 0 means closed, so the button offers to open comments; any other
        // level, or no feed, offers to close them.
        boolean isClosed = feedDetail != null &&
                feedDetail.getCommentPrivacyLevel() == 0;

        shareAllMembersText = view.findViewById(R.id.share_all_members_txt);
        shareAllMembersText.setText(getString(isClosed ? R.string.open_comment :
                R.string.close_comment));

        shareAllMembersText.setCompoundDrawablesWithIntrinsicBounds(isClosed ? R.drawable.open_comments : R.drawable.close_comments, 0, 0, 0);

        shareAllMembersText.setOnClickListener(this);

        shareFollowersText = view.findViewById(R.id.share_followers_txt);

        shareFollowersText.setOnClickListener(this);

        updateFollowersButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
        // Restored without newInstance, after its activity or the process was recreated, the
        // sheet has no listener to act for, so it closes.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Kept across a configuration change: the restored dialog gets no new listener.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            listener = null;
        }
        super.onDestroy();
    }

    private void toggleComments() {
        if (commentToggleCall != null) {
            commentToggleCall.cancel();
        }

        // The request asks for the opposite level: 1 when comments are closed (0), otherwise 0.
        boolean isClosedToComment = (feedDetail != null &&
                feedDetail.getCommentPrivacyLevel() == 0);
        commentToggleCall = GarnofenApplication.getInstance().getWebApi().changeCommentPrivacy(getMemberToken(), feedDetail.getFeedId(),
                isClosedToComment ? 1 : 0);
        commentToggleCall.enqueue(new GarnofenCallback<BaseModel<Void>>() {

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>>
                    response) {
                if (isAdded() && !isDetached()) {
                    // Flips the local level to match what was sent. For example, level 1 becomes 0
                    // and the message says comments are closed; level 0 becomes 1 with the opened
                    // message.
                    boolean isClosedToComment = (feedDetail.getCommentPrivacyLevel() == 1);
                    feedDetail.setCommentPrivacyLevel(isClosedToComment ? 0 : 1);
                    listener.onFeedUpdated(feedDetail);
                    listener.showMessage(isClosedToComment ?
                            getString(R.string.coupon_is_closed_to_comment) : getString(R.string.coupon_is_opened_to_comment));
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<Void> results) {
                // Errors are shown only when getContext() is non-null and, cast to Activity, not finishing.
                // With no error list, the message depends on network availability.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    if (errors != null && errors.size() > 0) {
                        showApiError(errors.get(0), statusCode);
                    } else {
                        if (!Utility.isNetworkAvailable(getContext())) {
                            showCodedMessage(-1, -1, getString(R.string.internet_yok));
                        } else {
                            showCodedMessage(-1, -1, getString(R.string.islem_basarisiz));
                        }
                    }
                }
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                // An auth failure shows a message carrying statusUnauthorized with empty text and
                // leaves the sheet open.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    showCodedMessage(-1, Constants.statusUnauthorized.intValue(), "");
                }
            }

        });
    }

    private void shareWithAllMembers() {
        if (shareCall != null) {
            shareCall.cancel();
        }

        shareCall = GarnofenApplication.getInstance().getWebApi().shareFeedWithAllMembers(getMemberToken(), feedDetail.getFeedId());
        shareCall.enqueue(new GarnofenCallback<BaseModel<Void>>() {

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>>
                    response) {
                if (isAdded() && !isDetached()) {
                    // Level 0 becomes 1 and any other level becomes 0, which changes what
                    // updateFollowersButton would offer next time.
                    feedDetail.setFeedPrivacyLevel(feedDetail.getFeedPrivacyLevel() == 0 ? 1 : 0);
                    listener.onFeedUpdated(feedDetail);
                    listener.showMessage(getString(R.string.shared_coupon_with_all_members));
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    showCodedMessage(-1, Constants.statusUnauthorized.intValue(), "");
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<Void> results) {
                // Unlike toggleComments, an error with no list always shows the generic failure
                // text, with no network check.
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    if (errors != null && errors.size() > 0) {
                        showApiError(errors.get(0), statusCode);
                    } else {
                        showCodedMessage(-1, -1, getString(R.string.islem_basarisiz));
                    }
                }
            }

        });
    }

    private void removeCoupon() {
        // The button is disabled while the delete runs. It is re-enabled in the error and auth
        // callbacks, and on success only when isAdded() holds and isDetached() does not.
        setViewClickable(shareFollowersText, false);

        if (removeCall != null) {
            removeCall.cancel();
        }

        removeCall = GarnofenApplication.getInstance().getWebApi().deleteFeed(getMemberToken(), feedDetail.getFeedId());
        removeCall.enqueue(new GarnofenCallback<BaseModel<Void>>() {

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>>
                    response) {
                if (isAdded() && !isDetached()) {
                    // A successful delete is reported through listener.onFeedRemoved().
                    listener.onFeedRemoved();
                    dismissAllowingStateLoss();
                    setViewClickable(shareFollowersText, true);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<Void> results) {
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    if (errors != null && errors.size() > 0) {
                        showApiError(errors.get(0), statusCode);
                    } else {
                        showCodedMessage(-1, -1, getString(R.string.islem_basarisiz));
                    }
                }
                // Unlike toggleComments, a failure here runs dismissAllowingStateLoss() and restores the button whether
                // or not the activity check passed.
                dismissAllowingStateLoss();
                setViewClickable(shareFollowersText, true);
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                if (getContext() != null && !((Activity) getContext()).isFinishing()) {
                    showCodedMessage(-1, Constants.statusUnauthorized.intValue(), "");
                }
                dismissAllowingStateLoss();
                setViewClickable(shareFollowersText, true);
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Both action buttons read the member and the KVK popup flag. The flag defaults to false
        // when unset, so without the preference the action always runs straight away.
        MemberModel memberModel = MemberManager.getInstance().getMember();

        boolean kvkPopupEnabled = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(Config.kvkPopupEnabledKey,false);

        switch (view.getId()) {
            // The empty area around the sheet closes it without any action.
            case R.id.empty_layout:
                dismissAllowingStateLoss();
                break;
            case R.id.share_all_members_txt:
                pendingAction = this::toggleComments;

                // The KvkFragment is shown as a child of this dialog through
                // getChildFragmentManager, and the stored action waits until onKvkChanged.
                if (memberModel!=null && !memberModel.isKvkApproved() && kvkPopupEnabled) {
                    kvkFragment = KvkFragment.Companion.newInstance("Kuponda\u015f", memberModel.isKvkApproved(), memberModel.getKvkInfo());
                    kvkFragment.setKvkChangeListener(this);
                    kvkFragment.show(this.getChildFragmentManager(), "KvkFragment");
                }else {
                    pendingAction.proceed();
                }


                break;
            case R.id.share_followers_txt:
                // Resolved when it runs, not when tapped. As in updateFollowersButton, sharing
                // takes precedence; otherwise type 0 removes the coupon, and anything else shares.
                pendingAction = () -> {
                    if (feedDetail != null && feedDetail.getType() == 0 &&
                            !(feedDetail.getFeedPrivacyLevel() == 0 && feedDetail.isShareable())) {
                        removeCoupon();
                    } else {
                        shareWithAllMembers();
                    }
                };

                if (memberModel != null && !memberModel.isKvkApproved() && kvkPopupEnabled) {
                    kvkFragment = KvkFragment.Companion.newInstance("Kuponda\u015f", memberModel.isKvkApproved(), memberModel.getKvkInfo());
                    kvkFragment.setKvkChangeListener(this);
                    kvkFragment.show(this.getChildFragmentManager(), "KvkFragment");
                }else {
                    pendingAction.proceed();
                }
                break;

        }
    }

    @Override
    public void onKvkChanged() {
        pendingAction.proceed();
    }

    /**
     * Writes the static feed and listener before returning. The returned fragment carries no
     * arguments, so a dialog restored by the system sees listener as it was left, and onCreate
     * closes it when that is null.
     */
    public static SettingActionSheetDialog newInstance(FeedDetail feed,
                                                 CouponDetailListener onCouponActionListener) {
        SettingActionSheetDialog fragment = new SettingActionSheetDialog();
        SettingActionSheetDialog.feedDetail = feed;
        SettingActionSheetDialog.listener = onCouponActionListener;
        return fragment;
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Callbacks to the screen that opened the sheet: onFeedUpdated receives the same feed object
     * after a local change, showMessage gets the success text, and onFeedRemoved follows a delete
     * or error code 1102.
     */
    public interface CouponDetailListener {
        void onFeedUpdated(FeedDetail feed);

        void showMessage(String message);

        void onFeedRemoved();
    }

    /**
     * Picks the second button's role in the same order as its click action: sharing when the
     * privacy level is 0 and the feed is shareable, else removal for feed type 0, else the button
     * is hidden.
     */
    private void updateFollowersButton() {
        if (feedDetail != null && feedDetail.getFeedPrivacyLevel() == 0 &&
                feedDetail.isShareable()) {
            shareFollowersText.setVisibility(View.VISIBLE);
            shareFollowersText.setText(getString(R.string.share_with_all_members));
            shareFollowersText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_kupondas_active, 0, 0, 0);
        } else if (feedDetail != null && feedDetail.getType() == 0) {
            shareFollowersText.setVisibility(View.VISIBLE);
            shareFollowersText.setText(getString(R.string.remove_coupon));
            shareFollowersText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kuponu_sil, 0, 0, 0);
        } else {
            shareFollowersText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets clickable and focusable together, so a disabled button ignores taps and cannot take
     * focus.
     */
    private void setViewClickable(View view, boolean isClickable) {
        view.setClickable(isClickable);
        view.setFocusable(isClickable);
    }

    @Override
    public void showApiError(GarnofenApiError apiError, int statusCode) {
        // Error code "1102" goes to listener.onFeedRemoved() instead of a message. An error
        // without message text gets the generic failure string.
        if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
            String errorCode = apiError.getCode();
            if ("1102".equals(errorCode)) {
                listener.onFeedRemoved();
            } else {
                showCodedMessage(-1, statusCode, apiError.getMessage());
            }
        } else {
            showCodedMessage(-1, -1, getString(R.string.islem_basarisiz));
        }
    }
}
