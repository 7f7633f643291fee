/*
 * Shows one placed betting coupon fetched from the web API and handles what a member can do with
 * it: cancel it (choosing how many copies of a multiple coupon), play it again, copy its active
 * bets into the basket, share it, or watch its followable events. reloadCoupon fetches the detail
 * into the inherited couponModel, joins socket rooms, refreshes the views and then enriches each
 * event with bulletin data. The setupViews and bindCouponDetails overrides style the screen and
 * decide what the single cancelButton does. Cancelling sends the coupon number with the
 * selectedCouponCount and multipleCouponId fields, then refetches the member. Auth failures start
 * a login tagged with a request code that showConnectionAlert maps back to the action to retry.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.listeners.KuponDetayListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.basketcoupon.dialogs.ShareDialogFragmentV2;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.Favorites;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponCancelResponse;
import com.garnofen.webapi.iddaa.model.coupondetail.CancelCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.livescore.model.FavoriteModel;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponDetailFragmentV2 extends BaseCouponDetailFragmentV2 implements ShareDialogFragmentV2.RefreshListener, KuponDetayListener, Injectable {

    protected static final String TAG = "CouponDetailFragmentV2";

    /**
     * Kept so that fetchMember can cancel an earlier member request before starting a new one, and
     * onPause can cancel it as well.
     */
    private Call<BaseModel<MemberModel>> memberCall;
    /**
     * Held for the same reason as memberCall: reloadCoupon cancels the previous detail request
     * before it enqueues a new one, and onPause cancels it too.
     */
    private Call<BaseModel<CouponDetailModel>> couponDetailCall;
    private TextView totalAmountView;
    private TableRow multiCouponRow;
    /**
     * Number of copies chosen in the player chooser and sent with every cancel request; -1 means
     * no choice has been made. The field is never reset, so a choice made in one dialog carries
     * over to later cancels.
     */
    private int selectedCouponCount = -1;
    /**
     * Copied from the model only when a multiple coupon's cancel button is pressed; otherwise the
     * cancel request carries the default 0.
     */
    private int multipleCouponId = 0;

    /**
     * Dereferenced without a null check for every event when a detail response arrives, so it must
     * be set before reloadCoupon succeeds.
     */
    BultenService bultenService2;

    /**
     * Built by setBonusMessage and read when maxLayout is clicked, so the click shows whatever
     * message the last setup produced.
     */
    String bonusMessage;

    /**
     * Arguments go through setArguments, so the framework restores them when the fragment is
     * recreated.
     */
    public static CouponDetailFragmentV2 newInstance(Bundle args) {
        CouponDetailFragmentV2 fragment = new CouponDetailFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the shared basket is empty, acts at once without asking. Otherwise it asks before
     * acting, because both actions replace what is in the basket. With addToBasket true it replays
     * the coupon through addCouponToBasket; with false it clears the system variations and copies
     * this coupon's events into the basket.
     */
    private void confirmDelete(final boolean addToBasket) {
        if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size() == 0) {
            if (addToBasket) {
                addCouponToBasket();
            } else {
                // Make coupon count 0 for clear existing systems
                IddaaCouponManagerV2.getInstance().getCoupon().setSystemVariations(new ArrayList<>());
                returnToCoupon();
            }
            return;
        }
        String message = getString(R.string.warning_delete_selections);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, id) -> {
                    if (addToBasket) {
                        addCouponToBasket();
                    } else {
                        // Make coupon count 0 for clear existing systems
                        IddaaCouponManagerV2.getInstance().getCoupon().setSystemVariations(new ArrayList<>());
                        returnToCoupon();
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.vazgec), (dialog, id) -> dialog.dismiss());
        // The dialog is built before the state check, but it is shown only while the fragment is
        // still attached. Any exception from show is caught and printed, so a failed show leaves
        // the basket unchanged.
        AlertDialog alert = builder.create();
        if (!isAdded() || isDetached()) {
            return;
        }
        try {
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The detail's events are copied into the basket manager before the tab switch, so the target
     * tab sees them as soon as it opens. Without a tab listener the events are still copied, but
     * the screen stays where it is.
     */
    private void returnToCoupon() {
        IddaaCouponManagerV2.getInstance().setEventsFromCouponDetail(couponModel.getEvents());
        if (tabListener != null) {
            tabListener.switchToTab(2);
        }
    }

    /**
     * For a single coupon the request carries the field defaults, -1 copies and id 0, unless a
     * chooser set them earlier. The progress indicator shown here is hidden in onDismissDialog,
     * not in the individual outcome callbacks.
     */
    private void cancelCoupon() {
        showProgress();
        CancelCouponRequestModel requestModel = new CancelCouponRequestModel(couponNo, selectedCouponCount, multipleCouponId);
        Call<BaseModel<IddaaCouponCancelResponse>> call = GarnofenApplication.getInstance().getWebApi().cancelIddaaCoupon(getMemberToken(), requestModel);
        call.enqueue(new GarnofenCallback<BaseModel<IddaaCouponCancelResponse>>() {
            @Override
            public void onSuccess(Call<BaseModel<IddaaCouponCancelResponse>> call, Response<BaseModel<IddaaCouponCancelResponse>> response) {
                // A null body or a detached fragment ends the callback silently. Any other success
                // reports the server's cancelled count to onCouponCancelled.
                if (!isAdded() || isDetached() || response == null || response.body() == null) {
                    return;
                }
                IddaaCouponCancelResponse iddaaCouponCancelResponse = response.body().getData();
                onCouponCancelled(iddaaCouponCancelResponse.getCancelledCouponCount());
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<IddaaCouponCancelResponse> data) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                // If the first error carries this specific code, the other error handling is
                // skipped. Its message appears in a confirm dialog only when the response data
                // reports a nonzero failed coupon count; otherwise nothing is shown.
                if (!EmptyUtils.isEmptyCollection(errors) && TextUtils.equals(errors.get(0).getCode(), "03:00:01")) {
                    if (data != null && data.getData() != null && data.getData().getFailedCouponCount() != 0) {
                        showConfirmDialog(errors.get(0).getMessage(), true);
                    }
                    return;
                }
                handleApiErrors(errors, statusCode, false);
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                // Both login paths pass 114, so after login the cancel can be retried.
                if (MemberManager.getInstance().hasSavedCredentials()) {
                    LoginHelper.login(getContext(), loginCallback, 114);
                } else {
                    startLoginActivity(Config.primaryRequestCode, 114, false);
                }
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }
        });
    }

    /**
     * With saved credentials but no token, the member logs in first, tagged 114. With a token
     * already present, the cancel request is sent directly.
     */
    private void cancelCouponWithLogin() {
        if (MemberManager.getInstance().hasSavedCredentials()) {
            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(getContext(), loginCallback, 114);
            } else {
                cancelCoupon();
            }
        } else {
            if (MemberManager.getInstance().getToken() != null) {
                cancelCoupon();
            }
        }
    }

    /**
     * The member record is refetched after a cancel, and MemberManager keeps the new copy.
     * updateShareButton later reads isShareAllowed from that record.
     */
    private void fetchMember() {
        if (memberCall != null) {
            memberCall.cancel();
        }
        showProgress();

        memberCall = GarnofenApplication.getInstance().getWebApi().getMember(getMemberToken());
        memberCall.enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {
            @Override
            public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                // An empty body leaves the stored member as it was and shows no error.
                if (response != null && response.body() != null) {
                    MemberModel memberModel = response.body().getData();
                    MemberManager.getInstance().setMember(memberModel);
                }
            }

            @Override
            public void onFail(Call<BaseModel<MemberModel>> call, Throwable t) {
                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<MemberModel> data) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                handleApiErrors(errors, statusCode, true);
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }
        });
    }

    /**
     * Win status with both bonus amount and bonus gain above zero gives the win message with both
     * figures. Win status otherwise gives the not-paid message. Every other status, including ones
     * that are still open, gives the lost message. getStatus is called with no null check, so the
     * model's status must be set here.
     */
    private void setBonusMessage() {
        if (couponModel.getStatus().equalsIgnoreCase("Win")) {
            if (couponModel.getBonusAmount() > 0 && couponModel.getBonusGain() > 0) {
                bonusMessage = getString(R.string.win_coupon_with_bonus_msg, couponModel.getTotalGainWithoutBonus(), GarnofenTool.formatAmount(couponModel.getBonusAmount()));
            } else {
                bonusMessage = getString(R.string.with_bonus_not_paid_msg);
            }
        } else {
            bonusMessage = getString(R.string.lost_coupon_with_bonus_msg, couponModel.getTotalGainWithoutBonus(), GarnofenTool.formatAmount(couponModel.getBonusAmount()));
        }

        maxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showErrorDialog(-1, null, bonusMessage);
            }
        });
    }

    /**
     * Builds the values offered in the chooser, starting at 1. For example, count 3 gives [1, 2,
     * 3], count 0 gives an empty array, and a negative count throws NegativeArraySizeException.
     */
    private Integer[] createNumbers(int count) {
        Integer[] list = new Integer[count];
        for (int i = 0; i < count; i++) {
            list[i] = i + 1;
        }
        return list;
    }

    /**
     * The branches are checked in order. A revokable coupon keeps the button's current text and
     * background and gets the cancel action. A coupon with complex events hides the button.
     * Otherwise, all bets active means play again, some bets active means add to coupon, and none
     * active hides the button.
     */
    private void updateActionButton() {
        if (couponModel.isRevokable()) {
            cancelButton.setVisibility(View.VISIBLE);
            setupCancelButton();
        } else if (!couponModel.hasContainsComplexEvent()) {
            if (couponModel.isAllBetsActive()) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(R.string.play_again);
                // The replay icon sits left of the text, and this padding is applied only in this
                // branch.
                cancelButton.setPadding(5, 0, 5, 0);
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_replay, 0, 0, 0);
                cancelButton.setBackgroundResource(R.drawable.btn_small_green);
                setupPlayAgainButton();
            } else if (couponModel.hasActiveBets()) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(R.string.add_to_coupon);
                cancelButton.setBackgroundResource(R.drawable.btn_small_green);
                // Clears any icon set earlier when the button was shown as play again.
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setupAddToCouponButton();
            } else {
                cancelButton.setVisibility(View.INVISIBLE);
            }
        } else {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cancelled count is tracked as a non-positive purchase quantity. For example, 3 becomes
     * -3, while 0 and -1 pass through unchanged. Tracking failures are caught so that the
     * confirmation and the member refresh still run.
     */
    private void onCouponCancelled(int cancelledCoupons) {
        if (couponModel != null) {
            int trackedCount = cancelledCoupons > 0 ? cancelledCoupons * -1 : cancelledCoupons;

            try {
                AnalyticsUtil.trackPurchase(getContext(), "IddaaCancel", couponModel.getDepositAmount(), couponModel.getBarcode(), trackedCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A count of -1, a missing model or a multiple coupon id of 0 gives the plain success
        // message. Otherwise the count is formatted into the multiple coupon message, so 2
        // cancelled copies shows 2.
        if (cancelledCoupons == -1 || couponModel == null || couponModel.getMultipleCouponId() == 0) {
            showConfirmDialog(getString(R.string.kuponnunuz_basariyla_iptal_edilmistir), true);
        } else {
            showConfirmDialog(String.format(getString(R.string.cancel_multiple_coupon_msg), cancelledCoupons), true);
        }

        fetchMember();
    }

    /**
     * The button is shown only in watch mode, and its starting selection comes from the stored
     * favourite barcodes.
     */
    private void updateFavoriteButton() {
        if (couponModel == null) {
            return;
        }

        if (watchButton != null) {
            if (watchMode) {
                watchButton.setVisibility(View.VISIBLE);
                watchButton.setSelected(Favorites.isFavoriteBarcode(getContext(), couponModel.getBarcode()));
                watchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // make UI changes first
                        watchButton.setSelected(!watchButton.isSelected());
                        if (couponModel != null) {
                            if (!watchButton.isSelected()) {
                                Favorites.removeFavoriteBarcode(getContext(), couponModel.getBarcode());
                                watchButton.setSelected(false);
                                return;
                            }


                            if (couponModel.getEvents() != null && couponModel.getEvents().size() > 0) {
                                // filter events that can be followed so we can later check whether
                                // coupon has no eligible events
                                ArrayList<FavoriteModel> followableGames = new ArrayList<>();

                                for (CouponDetailEventModel event : couponModel.getEvents()) {
                                    if (event.isFollowable()) {
                                        followableGames.add(new FavoriteModel(event.getBid(), event.getSportType(), couponModel.getBarcode()));
                                    }
                                }

                                if (followableGames.size() > 0) {
                                    Favorites.addFavorites(getContext(), couponModel.getBarcode(), followableGames);
                                    watchButton.setSelected(true);
                                } else {
                                    // When no event can be followed, the toggle is undone, since
                                    // nothing was stored, and an alert explains why.
                                    if (isAdded() && !isDetached()) {
                                        watchButton.setSelected(false);
                                        AlertDialog.Builder dialogs = new AlertDialog.Builder(getContext());

                                        if (isAdded() && !isDetached()) {
                                            dialogs.setMessage(R.string.secmis_oldugunuz_kuponda_takip_edebileceginiz_mac_bulunmamaktadir)
                                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                watchButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The checks run in order. A member who may not share, on a coupon that was never shared,
     * hides the button. An already shared coupon shows a disabled button labelled shared at 10dip.
     * A shareable coupon that was not yet shared shows an enabled share button at 12dip. Anything
     * else hides the button.
     */
    private void updateShareButton() {
        MemberModel memberModel = MemberManager.getInstance().getMember();
        if (memberModel != null && !memberModel.isShareAllowed() && couponModel != null && TextUtils.isEmpty(couponModel.getSharedCouponId())) {
            shareButton.setVisibility(View.GONE);
        } else if (couponModel != null && !TextUtils.isEmpty(couponModel.getSharedCouponId())) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setEnabled(false);
            shareButton.setText(getString(R.string.shared));
            shareButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else if (couponModel != null && couponModel.isShareable() && TextUtils.isEmpty(couponModel.getSharedCouponId())) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setEnabled(true);
            shareButton.setText(getString(R.string.share));
            shareButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // This check comes last, so a provider id of 0 hides the button whichever branch ran
        // above. The click listener below is still attached in every case.
        if (cbsProviderId == 0) {
            shareButton.setVisibility(View.GONE);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdded() && !isDetached())
                    showShareDialog();
            }
        });
    }

    private void showShareDialog() {
        if (getActivity() == null || couponModel == null) {
            return;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        // This fragment is passed in both listener positions. The share dialog can therefore call
        // back into onRefresh and onCouponRejected.
        ShareDialogFragmentV2 shareDialog = ShareDialogFragmentV2.newInstance(couponModel.getBarcode(), true, this, this);
        FragmentTransaction ft = fm.beginTransaction();
        // This tag must match the lookup in onDestroy(), which dismisses the dialog by the same tag.
        ft.add(shareDialog, "ShareDialogFragment");
        // Committing with state loss lets the dialog be added even after the activity has saved
        // its state, so the tap is not lost.
        ft.commitAllowingStateLoss();

    }

    @Override
    public boolean showBroadcastIcons() {
        return true;
    }

    /**
     * The order of checks matters: an attached fragment, then a network check that posts the error
     * on the UI thread, then a non-empty coupon number, checked silently. Only then is any earlier
     * detail call cancelled and a new one sent with the current member token and provider id.
     */
    @Override
    public void reloadCoupon() {
        if (!isAdded() || isDetached()) {
            return;
        }

        if (!Utility.isNetworkAvailable(getContext())) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError(-1, "", R.string.internet_yok);
                    }
                });
            }

            return;
        }

        if (TextUtils.isEmpty(couponNo)) {
            return;
        }

        if (couponDetailCall != null) {
            couponDetailCall.cancel();
        }

        showProgress();

        couponDetailCall = GarnofenApplication.getInstance().getWebApi().getCouponDetail(MemberManager.getInstance().getToken(), couponNo, cbsProviderId);
        couponDetailCall.enqueue(new GarnofenCallback<BaseModel<CouponDetailModel>>() {
            @Override
            public void onSuccess(Call<BaseModel<CouponDetailModel>> call, Response<BaseModel<CouponDetailModel>> response) {
                if (response != null && response.body() != null && isAdded() && !isDetached()) {
                    detailView.setVisibility(View.VISIBLE);
                    couponModel = response.body().getData();

                    // Rooms are joined before the views refresh, and the names come from the newly
                    // stored model.
                    joinRooms(getSocketRoomNames());

                    refreshViews();

                    // A saved scroll state is restored after refreshViews so it is applied to the
                    // newly bound list.
                    if (savedViewState != null) {
                        recyclerView.getLayoutManager().onRestoreInstanceState(savedViewState);
                    }

                    // The bulletin enrichment runs after joinRooms and refreshViews, so the
                    // flags and versions set below are not on the model when the views are first
                    // bound.
                    ProgramEventV2 bultenEvent;
                    OutcomeGroupV2 event;
                    SpecialMarket specialMarket;
                    for (CouponDetailEventModel eventModel : couponModel.getEvents()) {
                        // check from bulten data
                        bultenEvent = bultenService2.getEvent(eventModel.getCode());
                        if (bultenEvent != null) {
                            eventModel.setInBultenData(true);
                            eventModel.setLeagueCode(bultenEvent.getLeagueCode());
                            eventModel.setBettingPhase(bultenEvent.getBettingPhase());
                            eventModel.setEventVersion(bultenEvent.getEventVersion());
                            if (!eventModel.isMarketSpecial()) {
                                // The market version is looked up by market id in the regular
                                // outcome groups, or in the special groups for special markets. A
                                // miss leaves the version unset.
                                event = bultenEvent.getOutcomeGroups().get(eventModel.getMarketId());
                                if (null != event) {
                                    eventModel.setMarketVersion(event.getMarketVersion());
                                }
                            } else {
                                specialMarket = bultenEvent.getSpecialOutcomeGroups().get(eventModel.getMarketId());
                                if (specialMarket != null) {
                                    eventModel.setMarketVersion(specialMarket.getMarketVersion());
                                }
                            }
                        }
                    }

                }
                // hideProgress runs whatever the outcome, including when the response is empty or
                // the state check fails.
                hideProgress();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {
                // The progress indicator is hidden before the attachment check, so it never stays
                // up after an auth failure.
                hideProgress();
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (MemberManager.getInstance().hasSavedCredentials()) {
                    // 113 must stay in step with showConnectionAlert, which maps it back to
                    // reloadCoupon.
                    LoginHelper.login(getContext(), loginCallback, 113);
                } else {
                    startLoginActivity(Config.primaryRequestCode, 113, false);
                }
            }

            @Override
            public void onFail(Call<BaseModel<CouponDetailModel>> call, Throwable t) {
                if (isAdded() && !isDetached()) {
                    showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
                }
                hideProgress();
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<CouponDetailModel> data) {
                hideProgress();
                if (!isAdded() || isDetached()) {
                    return;
                }
                // A bad request status shows the first error message in a confirm dialog, and an
                // empty error list shows nothing. Every other status goes to the shared
                // handleApiErrors.
                if (statusCode != Constants.statusBadRequest) {
                    handleApiErrors(errors, statusCode, true);
                } else if (!EmptyUtils.isEmptyCollection(errors)) {
                    showConfirmDialog(errors.get(0).getMessage(), true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (isAdded() && !isDetached()) {
            checkLoginAndLoad();
        }
    }

    @Override
    public void bindCouponDetails() {
        hidePlayButton();
        updateShareButton();
        updateActionButton();
        removeView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Both rows come from the view that the base class inflates, so the base layout must
        // contain these ids.
        totalAmountView = rootView != null ? rootView.findViewById(R.id.toplam_tutar) : null;
        multiCouponRow = rootView.findViewById(R.id.tableRow7);
        return rootView;
    }

    @Override
    public void setupViews() {

        // Nothing is changed until a model with a non-empty status exists. A first call before
        // loading therefore leaves the base layout as it was.
        if (couponModel != null) {

            // Display bonus image if coupon is played with bonus
            if (couponModel.isPlayedWithBonus()) {
                bonusImage.setVisibility(couponModel.isPlayedWithBonus() ? View.VISIBLE : View.GONE);
                setBonusMessage();
            }


            String status = couponModel.getStatus();
            if (!TextUtils.isEmpty(status)) {
                tableRow.setVisibility(View.VISIBLE);
                couponNoText.setVisibility(View.VISIBLE);
                couponNoText.setText(couponNo);
                // isFirstLoad is overwritten from the model on every setup, not only on the first.
                isFirstLoad = couponModel.willShowFingersForView();
                couponStatusText.setText(getString(couponModel.getStatusTextIdForView()));
                maxWinText.setText(couponModel.getShowingAmountForView());

                // Status is compared case-insensitively. Lost and every status other than Win show
                // the maximum win label; Win uses the green style with the win label.
                if (status.equalsIgnoreCase("Lost")) {
                    applyStatusStyle(R.color.conch, R.color.casal, R.color.casal, false, getString(R.string.maksimum_kazanc_short));
                } else if (status.equalsIgnoreCase("Win")) {
                    applyStatusStyle(R.color.texas_green, R.color.white, R.color.white, false, getString(R.string.kazanc));
                } else {
                    applyStatusStyle(R.color.casal, R.color.white, R.color.white, false, getString(R.string.maksimum_kazanc_short));
                }

                // Only multiple coupons show the extra row with their combined amount. Otherwise
                // the row is hidden again, because the view may have been bound before.
                if (couponModel.isMultipleCoupon()) {
                    totalAmountView.setText(couponModel.getMultiCouponAmountForView());
                    multiCouponRow.setVisibility(View.VISIBLE);
                } else {
                    multiCouponRow.setVisibility(View.GONE);
                }

                updateFavoriteButton();
            }
        }
    }

    @Override
    public void showConnectionAlert(int requestId) {
        // These request codes are the ones passed to LoginHelper.login and startLoginActivity: 113 reloads
        // the detail, 114 retries the cancel and 119 replays the coupon. Any other code does
        // nothing.
        if (requestId == 113) {
            reloadCoupon();
        } else if (requestId == 114) {
            cancelCoupon();
        } else if (requestId == 119) {
            addCouponToBasket();
        }
    }

    public void setupCancelButton() {
        if (cancelButton == null) {
            return;
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Network is checked first. Without a token the plain login screen is opened, with
                // no request code. A multiple coupon records its id and opens the copy chooser;
                // any other coupon goes straight to the login-aware cancel.
                if (!Utility.isNetworkAvailable(getContext())) {
                    showError(-1, "", R.string.internet_yok);
                    return;
                }

                if (MemberManager.getInstance().getToken() == null) {
                    startActivity(new Intent(v.getContext(), LoginActivity.class));
                } else {
                    if (couponModel != null && couponModel.isMultipleCoupon()) {
                        multipleCouponId = couponModel.getMultipleCouponId();
                        showPlayerChooser(couponModel.getMultipleCouponCount());
                    } else {
                        cancelCouponWithLogin();
                    }
                }
            }
        });
    }

    public void setupAddToCouponButton() {

        cancelButton.setOnClickListener(view -> {

            // A non-empty basket asks before its selections are replaced; an empty basket skips
            // the dialog.
            if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size() != 0) {
                confirmDelete(false);
            } else {
                returnToCoupon();
            }
        });
    }

    public void setupPlayAgainButton() {

        cancelButton.setOnClickListener(view -> {

            // Same check as the add-to-coupon button, but with the replay action.
            if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size() != 0) {
                confirmDelete(true);
            } else {
                addCouponToBasket();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The listener is told the detail closed before any teardown, and progress is hidden in
        // case a request was still running.
        if (myCouponsListener != null) {
            myCouponsListener.onDetailClosed();
        }
        hideProgress();
        if (isAdded() && !isDetached()) {
            // The lookup uses the tag given in showShareDialog. It runs after hideProgress and
            // before the superclass call.
            DialogFragment fragment = (ShareDialogFragmentV2) getActivity().getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
            if (fragment != null) {
                fragment.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Opens a single-choice list offering 1 up to count. Tapping row index 2, for example, stores
     * 3 in selectedCouponCount. OK cancels only when a value other than -1 is stored, then closes
     * the dialog. Cancel just closes it. The dialog is built in full but shown only while the
     * fragment is attached.
     */
    public void showPlayerChooser(int count) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_picker);

        TextView okButton = (TextView) dialog.findViewById(R.id.tamam_btn);
        TextView cancelDialogButton = (TextView) dialog.findViewById(R.id.iptal_btn);
        ListView numberList = (ListView) dialog.findViewById(R.id.number_listview);
        numberList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        final Integer[] numbers = createNumbers(count);
        ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(getContext(), R.layout.multiple_coupon_count_item, numbers);
        numberList.setAdapter(arrayAdapter);
        numberList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CheckedTextView) view).setChecked(true);
                selectedCouponCount = numbers[position];
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCouponCount != -1) {
                    cancelCoupon();
                }
                dialog.dismiss();
            }
        });

        cancelDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (!isAdded() || isDetached()) {
            return;
        }
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops member and detail callbacks from arriving while the fragment is
        // paused. A later fetchMember or reloadCoupon starts a fresh call.
        if (memberCall != null) {
            memberCall.cancel();
        }
        if (couponDetailCall != null) {
            couponDetailCall.cancel();
        }
    }

    @Override
    public void onCouponRejected() {
        notifyAllTabActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The New Relic interaction name is set to TAG each time the fragment is created.
        NewRelic.setInteractionName(TAG);
    }

}
