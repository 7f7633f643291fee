/*
 * Shows one saved coupon and lets the member delete it or move it to the basket. reloadCoupon
 * fetches the detail by couponId and cbsProviderId with the member token and stores it in
 * couponModel. It then joins the coupon's socket rooms, refreshes the views and restores the saved
 * scroll state. Finally it marks each event that bultenService3 still knows as in the bulletin,
 * copying league, betting phase and versions onto it. Auth errors lead to a login with request
 * code 113 for the reload or 120 for the delete, and showConnectionAlert turns code 113 back into
 * a reload.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.OutcomeGroupV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.iddaa.model.bulten.SpecialMarket;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class SavedCouponDetailFragmentV2 extends BaseCouponDetailFragmentV2 implements Injectable{

    protected static final String TAG = "SavedCouponDetailFragmentV2";
    /**
     * Latest detail request from reloadCoupon, replaced on each reload so cancelRequests and the
     * next reload can cancel it.
     */
    private Call<BaseModel<CouponDetailModel>> pendingCall;

    /**
     * Filled by SavedCouponDetailFragmentV2_MembersInjector; onSuccess of reloadCoupon uses it to
     * find each coupon event by its code.
     */
    @Inject
    BultenService bultenService3;

    public static SavedCouponDetailFragmentV2 newInstance(Bundle bundle) {

        SavedCouponDetailFragmentV2 fragment = new SavedCouponDetailFragmentV2();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    /**
     * Base requests are cancelled first, then the detail request held in pendingCall.
     */
    @Override
    public void cancelRequests() {
        super.cancelRequests();
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupViews() {

        // Nothing is bound until reloadCoupon has set couponModel, or while the fragment is
        // detached or being removed.
        if (couponModel == null || !isAdded() || isRemoving())
            return;


        tableRow.setVisibility(View.GONE);
        couponStatusText.setTypeface(null, Typeface.BOLD);
        couponStatusText.setText(couponModel.getName());
        maxWinText.setText(couponModel.getShowingAmountForView());
        applyStatusStyle(R.color.light_cyan, R.color.orange, R.color.casal, true, getString(R.string.maksimum_kazanc_short));
        watchButton.setVisibility(View.GONE);
    }

    @Override
    public boolean showBroadcastIcons() {
        return true;
    }

    /**
     * Only 113, the code reloadCoupon passes to login, retries the reload; every other code is
     * ignored here.
     */
    @Override
    public void showConnectionAlert(int requestCode) {
        if (requestCode == 113) {
            reloadCoupon();
        }
    }

    /**
     * Deletes the saved coupon by couponId. On success it shows a confirm dialog; on an auth error
     * it logs in again with code 120; the progress is hidden in onDismissDialog.
     */
    private void deleteCoupon() {
        showProgress();
        Call<BaseModel<Void>> call = GarnofenApplication.getInstance().getWebApi().deleteSavedCoupon(MemberManager.getInstance().getToken(), couponId);

        call.enqueue(new GarnofenCallback<BaseModel<Void>>() {
            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {

                if (MemberManager.getInstance().isLoggedIn()) {
                    LoginHelper.login(getActivity(), loginCallback, 120);
                } else {
                    startLoginActivity(Config.primaryRequestCode, 120, false);
                }
            }

            @Override
            public void onSuccess(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
                // The response may arrive after the fragment has left, so getString and dialogs
                // are used only while it is attached.
                if (isAdded() && !isRemoving()) {
                    showConfirmDialog(getString(R.string.kayitli_kuponnunuz_basariyla_silinmistir), true);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<Void> data) {
                if (isAdded() && !isRemoving()) {
                    handleApiErrors(errors, statusCode, false);
                }
            }

        });

    }

    private void updateAllBetsButton() {
        // The play button shows only for an active all-bets coupon with no complex event. Despite
        // the name, its click path in showDeleteConfirmDialog adds the coupon to the basket.
        if (couponModel.isAllBetsActive() && !couponModel.hasContainsComplexEvent()) {
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirmDialog();
                }
            });
        } else {
            hidePlayButton();
        }
    }

    private void showDeleteButton() {
        removeView.setVisibility(View.VISIBLE);
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCoupon();
            }
        });
    }

    private void showDeleteConfirmDialog() {

        // If the IddaaCouponManagerV2 coupon has no events, the coupon goes to the basket without asking.
        // Otherwise the user confirms first.
        if (IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size() == 0) {
            addCouponToBasket();
        } else {


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // set dialog message
            alertDialogBuilder
                    .setMessage(getString(R.string.warning_delete_selections))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), (dialog, id) -> {

                        addCouponToBasket();

                        dialog.dismiss();
                    })
                    .setNegativeButton(getString(R.string.vazgec), (dialog, id) -> dialog.dismiss());

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // The dialog is shown only while the fragment is attached; any exception from show is
            // printed and the dialog just does not appear.
            if (isAdded() && !isRemoving()) {
                try {
                    // show it
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void bindCouponDetails() {
        // updateAllBetsButton dereferences couponModel, so this must run only after a detail model
        // has been loaded.
        updateAllBetsButton();
        shareButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.INVISIBLE);
        showDeleteButton();
    }

    @Override
    public void reloadCoupon() {

        if (!isAdded() || isRemoving())
            return;

        // With no network an error is shown and no request starts, so no progress indicator is
        // left open.
        if (!Utility.isNetworkAvailable(getActivity())) {
            showError(-1, "", R.string.internet_yok);
            return;
        }
        // Any earlier detail request is cancelled before a new one is sent.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        showProgress();

        pendingCall = GarnofenApplication.getInstance().getWebApi().getCouponDetailById(MemberManager.getInstance().getToken(), couponId, cbsProviderId);
        pendingCall.enqueue(new GarnofenCallback<BaseModel<CouponDetailModel>>() {
            @Override
            public void onDismissDialog() {
                hideProgress();
            }

            @Override
            public void onFail(Call<BaseModel<CouponDetailModel>> call, Throwable t) {
                showErrorWithCode(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError error) {

                if (isAdded() && !isRemoving()) {
                    if (MemberManager.getInstance().isLoggedIn()) {
                        LoginHelper.login(getActivity(), loginCallback, 113);
                    } else {
                        startLoginActivity(Config.primaryRequestCode, 113, false);
                    }

                }

            }

            @Override
            public void onSuccess(Call<BaseModel<CouponDetailModel>> call, Response<BaseModel<CouponDetailModel>> response) {

                // The null checks guard against an empty response and against a fragment that has
                // already left.
                if (response != null && response.body() != null && isAdded() && !isRemoving()) {
                    detailView.setVisibility(View.VISIBLE);
                    couponModel = response.body().getData();

                    // Room names come from the newly loaded couponModel, so the rooms are joined
                    // only after it is assigned.
                    joinRooms(getSocketRoomNames());

                    refreshViews();

                    // The scroll state is restored after refreshViews, so it applies to the newly
                    // bound list.
                    if (savedViewState != null) {
                        recyclerView.getLayoutManager().onRestoreInstanceState(savedViewState);
                    }

                    // Runs after refreshViews. Each event whose code the bulletin still has is
                    // marked, and gets its league, betting phase and versions; events the bulletin
                    // lacks are left as they came.
                    for (CouponDetailEventModel eventModel : couponModel.getEvents()) {
                        ProgramEventV2 event = bultenService3.getEvent(eventModel.getCode());
                        if (event != null) { // if is not null, this event is available in the bulletin
                            eventModel.setInBultenData(true);
                            eventModel.setLeagueCode(event.getLeagueCode());
                            eventModel.setBettingPhase(event.getBettingPhase());
                            eventModel.setEventVersion(event.getEventVersion());

                            // Regular markets are looked up in the outcome groups and special ones
                            // in the special outcome groups, both keyed by market id; if no market
                            // is found, the market version stays unset.
                            if (!eventModel.isMarketSpecial()) {
                                OutcomeGroupV2 market = event.getOutcomeGroups().get(eventModel.getMarketId());
                                if (market != null) {
                                    eventModel.setMarketVersion(market.getMarketVersion());
                                }
                            } else {
                                SpecialMarket market = event.getSpecialOutcomeGroups().get(eventModel.getMarketId());
                                if (market != null) {
                                    eventModel.setMarketVersion(market.getMarketVersion());
                                }
                            }
                        }
                    }

                }
            }


            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errors, BaseModel<CouponDetailModel> data) {

                if (isAdded() && !isRemoving()) {
                    // For a bad request, the first error's message goes into a confirm dialog,
                    // which assumes a non-null list has at least one entry; other statuses go to
                    // handleApiErrors.
                    if (statusCode == Constants.statusBadRequest) {
                        if (errors != null) {
                            showConfirmDialog(errors.get(0).getMessage(), true);
                        }
                    } else {
                        handleApiErrors(errors, statusCode, true);
                    }
                }

            }


        });

    }
}
