/*
 * Shows the coupons of a transaction request passed in the fragment arguments, lets the user
 * release single coupons, and buys the reserved ones in two server calls. onCreateView reads the
 * draw and the request, and bindViews sorts the coupons into reserved, quarter, half and full
 * lists with per-type totals before the list, the summary rows and the alert banner are filled
 * from them. Buying first reloads the member, then shows a confirm dialog, sends the reserved
 * coupons with forceTransaction false, and when the reply comes back RESERVED sends that reply
 * again with forceTransaction true. Replies from the buy call and from the default release
 * callback replace transactionRequest, and categorizeCoupons must rebuild the lists and totals
 * from it before updateTotals or the adapter use them. Detaching the fragment sends a release call
 * with no coupon.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.taketicket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.base.customDialog.OynaDialog;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.millipiyango.interfaces.MP_NavListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.OswaldTextView;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.mpi.model.MpiCoupon;
import com.garnofen.webapi.mpi.model.MpiCouponType;
import com.garnofen.webapi.mpi.model.MpiDraw;
import com.garnofen.webapi.mpi.model.MpiStatus;
import com.garnofen.webapi.mpi.model.MpiTransactionRequest;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ReserveCouponsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used as the New Relic interaction name in onCreate.
     */
    protected static final String TAG = ReserveCouponsFragment.class.getSimpleName();

    private View rootView;
    private RelativeLayout countdownLayout;
    private LinearLayout reserveAlertLayout;
    private TextView countdownAlertText;
    private View drawWaitView;
    private OswaldTextView remainingSecondText;
    private ListView listView;
    private TextView drawText;
    private Button satinAlButton;
    private TextView alertTitleText;
    private LinearLayout reserveLayout;
    private View bottomView;
    private TextView quarterCountText, halfCountText, fullCountText, quarterPriceText;
    private TextView halfPriceText, fullPriceText;
    private View successLayout;
    private LinearLayout totalPriceLayout;
    private TextView totalPriceText;
    private Button newTicketButton;
    private Button myTicketsButton;

    /**
     * Coupons whose status is RESERVED; the buy request sends a copy of this list, and
     * updateTotals enables the buy button only when it is non-empty.
     */
    private List<MpiCoupon> reservedCoupons = new ArrayList<>();
    /**
     * All coupons of the current request, whatever their status; categorizeCoupons assigns a new
     * list here, so the adapter, which keeps its own reference, sees new contents only through
     * setCoupons.
     */
    private List<MpiCoupon> coupons = new ArrayList<>();
    /**
     * Scratch list, filled only inside updateReserveAlert to count CANNOT_RESERVE coupons and
     * emptied again right after the count is shown.
     */
    private ArrayList<MpiCoupon> cannotReserveCoupons = new ArrayList<>();
    /**
     * Each per-type list holds only the RESERVED coupons of that type.
     */
    private List<MpiCoupon> quarterCoupons = new ArrayList<>();
    private List<MpiCoupon> halfCoupons = new ArrayList<>();
    private List<MpiCoupon> fullCoupons = new ArrayList<>();

    /**
     * Sums of the per-type lists' prices, reset to zero by clearCouponLists; grandTotal is their
     * sum and is recomputed only in updateTotals.
     */
    private BigDecimal quarterTotal = new BigDecimal(0);
    private BigDecimal halfTotal = new BigDecimal(0);
    private BigDecimal fullTotal = new BigDecimal(0);
    private BigDecimal grandTotal = new BigDecimal(0);

    private MpiDraw draw;
    /**
     * Current transaction state: read from the "tReq" argument, replaced by buy and release
     * replies, and sent back when confirming or releasing.
     */
    private MpiTransactionRequest transactionRequest;
    /**
     * Set by a delete press so that handleLoginResult can release the same coupon again.
     */
    private MpiCoupon selectedCoupon;
    /**
     * Created on the first startCountdown call and reused by later ones.
     */
    private CountDownTimer countDownTimer;
    private ReserveAdapter adapter;
    private MP_NavListener navListener;

    /**
     * Caches a row's child views in its tag so that recycled rows skip findViewById.
     */
    static class ReverseViewHolder {
        private TextView typeText;
        private TextView couponNoText;
        private TextView priceText;
        private ImageButton deleteButton;
    }

    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int loginResult, int requestCode, String error, String errorDesc, MemberModel memberModel) {
            // A result of 0 runs handleLoginResult and 1 redirects to login. Any other value does
            // nothing.
            if (loginResult != 0) {
                if (loginResult == 1) {
                    // hidePin is true only for the error code "1015", compared without case.
                    boolean hidePin = !TextUtils.isEmpty(error) && "1015".equalsIgnoreCase(error);
                    redirectToLogin(Config.primaryRequestCode, requestCode, hidePin);
                }
            } else {
                handleLoginResult(requestCode);
            }
        }
    };

    // 133 repeats the removal of the selected coupon
    private void handleLoginResult(int requestCode) {
        if (requestCode == 133) {
            removeCoupon(selectedCoupon);
        }
    }

    /**
     * Ekranın güncellenmesi
     */
    private void updateReserveAlert() {
        // Chooses the banner state from the exception code of transactionRequest, and with no
        // request nothing changes. Codes 02 and 04 show the server's HTML message, 02 together
        // with the countdown and bottom bar and 04 with both hidden; 00 and 01 show a count
        // message; any other or missing code shows the countdown with no title.
        if (transactionRequest != null) {
            if (transactionRequest.getExceptionInfo() != null && transactionRequest.getExceptionInfo().getCode() != null && transactionRequest.getExceptionInfo().getCode().equals("MP 05-00-02")) {
                alertTitleText.setVisibility(View.VISIBLE);
                alertTitleText.setText(Html.fromHtml(transactionRequest.getExceptionInfo().getUserMessage()));
                alertTitleText.setBackgroundColor(Color.parseColor("#C8E8EE"));
                startCountdown();
                countdownAlertText.setText(context.getString(R.string.satin_almak_icin_kalan_sure));
                bottomView.setVisibility(View.VISIBLE);
                reserveAlertLayout.setVisibility(View.VISIBLE);

            } else if (transactionRequest.getExceptionInfo() != null && transactionRequest.getExceptionInfo().getCode() != null && transactionRequest.getExceptionInfo().getCode().equals("MP 05-00-04")) {
                alertTitleText.setVisibility(View.VISIBLE);
                alertTitleText.setText(Html.fromHtml(transactionRequest.getExceptionInfo().getUserMessage()));
                alertTitleText.setBackgroundColor(Color.parseColor("#FBC7C7"));
                bottomView.setVisibility(View.GONE);
                reserveAlertLayout.setVisibility(View.GONE);
            } else if (transactionRequest.getExceptionInfo() != null && transactionRequest.getExceptionInfo().getCode() != null && (transactionRequest.getExceptionInfo().getCode().equals("MP 05-00-01") || transactionRequest.getExceptionInfo().getCode().equals("MP 05-00-00"))) {
                // Example: five coupons with two CANNOT_RESERVE give the format arguments 5, 3 and
                // 2, that is all coupons, the rest, and the refused ones.
                for (MpiCoupon mpiCoupon : coupons) {
                    if (mpiCoupon.getStatus() == MpiStatus.CANNOT_RESERVE) {
                        cannotReserveCoupons.add(mpiCoupon);
                    }
                }
                if (cannotReserveCoupons.size() > 0) {
                    alertTitleText.setVisibility(View.VISIBLE);
                    alertTitleText.setText(String.format(context.getString(R.string.coupons_reserved), coupons.size(), coupons.size() - cannotReserveCoupons.size(), cannotReserveCoupons.size()));
                    // Emptied so the next call counts from zero; this list is filled nowhere else.
                    cannotReserveCoupons.clear();
                } else {
                    alertTitleText.setVisibility(View.GONE);
                }
            } else {
                startCountdown();
                alertTitleText.setVisibility(View.GONE);
                countdownAlertText.setText(context.getString(R.string.satin_almak_icin_kalan_sure));
                bottomView.setVisibility(View.VISIBLE);
                reserveAlertLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * İstenen bilet transfer nesnesini döner
     *
     * @return MpiTransactionRequest
     */
    private MpiTransactionRequest createTransactionRequest() {
        // Only RESERVED coupons go into the buy request, copied so that rebuilding reservedCoupons
        // later leaves the request unchanged; confirmReservation repeats the call with
        // forceTransaction set to true.
        MpiTransactionRequest request = new MpiTransactionRequest();
        request.setForceTransaction(false);
        request.setCouponList(new ArrayList<>(reservedCoupons));
        return request;
    }

    /**
     * RezerveEtmek için gelen kuponları değişkenlere atar
     */
    private void categorizeCoupons() {
        // Resets the per-type lists, the totals and coupons first, so a second call after a reply
        // does not count anything twice; reservedCoupons is rebuilt only when a coupon list is
        // present. Example: quarter RESERVED 10, quarter CANNOT_RESERVE 10 and full RESERVED 40
        // give three coupons, two reserved, one quarter totalling 10 and one full totalling 40.
        clearCouponLists();
        if (transactionRequest != null && transactionRequest.getCouponList() != null) {
            reservedCoupons = new ArrayList<>();
            List<MpiCoupon> tmpList = transactionRequest.getCouponList();
            coupons.addAll(tmpList);
            for (int i = 0; i < tmpList.size(); i++) {
                MpiCoupon coupon = tmpList.get(i);
                // Null entries stay out of the typed and reserved lists, although coupons still
                // holds them.
                if (coupon != null) {
                    if (coupon.getStatus() == MpiStatus.RESERVED) {
                        reservedCoupons.add(coupon);
                    }
                    if (coupon.getCouponType() == MpiCouponType.QUARTER) {
                        if (coupon.getStatus() == MpiStatus.RESERVED) {
                            quarterCoupons.add(coupon);
                            quarterTotal = quarterTotal.add(coupon.getPrice());
                        }
                    } else if (coupon.getCouponType() == MpiCouponType.HALF) {
                        if (coupon.getStatus() == MpiStatus.RESERVED) {
                            halfCoupons.add(coupon);
                            halfTotal = halfTotal.add(coupon.getPrice());
                        }
                    } else if (coupon.getCouponType() == MpiCouponType.FULL) {
                        if (coupon.getStatus() == MpiStatus.RESERVED) {
                            fullCoupons.add(coupon);
                            fullTotal = fullTotal.add(coupon.getPrice());
                        }
                    }
                }
            }
        }
    }

    private void showConfirmDialog() {
        // The network check comes first, so when offline the dialog never opens.
        if (!Utility.isNetworkAvailable(context)) {
            showAlertResource(-1, "", R.string.internet_yok);
        } else {
            OynaDialog oynaDialog = new OynaDialog(context);
            oynaDialog.setCancelable(false);
            oynaDialog.setListener(new OynaDialog.OnDialogListener() {
                @Override
                public void onPlay() {
                    // Both dialog outcomes re-enable the buy button that fetchMemberAndShowDialog
                    // disabled.
                    buyCoupons();
                    satinAlButton.setEnabled(true);
                }

                @Override
                public void dismiss() {
                    satinAlButton.setEnabled(true);
                }
            });

            // The dialog is shown only while the hosting activity is not finishing; context must
            // be an Activity for this cast.
            if (context != null && !((Activity) context).isFinishing()) {
                oynaDialog.show();
            }
        }
    }

    private void popBackStack() {
        // Returns to the previous screen; the release callback uses this when no coupons are left.
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.popBackStack();
        }
    }

    private void buyCoupons() {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        // Sends a copy of the reserved coupons; onDismissDialog hides the loading view whatever
        // the result.
        webApi.playMpiTransaction(MemberManager.getInstance().getToken(), createTransactionRequest()).enqueue(new GarnofenCallback<BaseModel<MpiTransactionRequest>>() {
            @Override
            public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                // The alert is skipped once the fragment is no longer attached.
                if (isAdded() && !isDetached()) {
                    showErrorAlert(-1, Constants.statusUnauthorized, "");
                }
            }

            @Override
            public void onSuccess(Call<BaseModel<MpiTransactionRequest>> call, Response<BaseModel<MpiTransactionRequest>> response) {
                MpiTransactionRequest transferData = response.body().getData();

                // A missing or empty list in the reply keeps the previous coupons.
                if (transferData.getCouponList() != null && !transferData.getCouponList().isEmpty()) {
                    coupons = transferData.getCouponList();
                }
                setWaitVisible(false);
                transactionRequest = transferData;

                // Any exception code other than 02 and 04 ends here with the server's message;
                // those two codes, or no code at all, go on to the status check.
                if (transferData.getExceptionInfo() != null && transferData.getExceptionInfo().getCode() != null
                        && !"MP 05-00-02".equals(transferData.getExceptionInfo().getCode())
                        && !"MP 05-00-04".equals(transferData.getExceptionInfo().getCode())) {
                    showAlert(-1, transferData.getExceptionInfo().getCode(), transferData.getExceptionInfo().getUserMessage());
                    return;
                }
                // A RESERVED reply starts the second, forcing call, which uses this reply as its
                // request.
                if (transferData.getStatus() == MpiStatus.RESERVED) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            confirmReservation();
                        }
                    });
                } else {
                    // setCoupons takes the coupons chosen above; the new response is then
                    // categorized so that the totals and the buy button reflect it.
                    adapter.setCoupons(coupons);
                    categorizeCoupons();
                    updateTotals();
                    updateReserveAlert();
                }
                categorizeCoupons();
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<MpiTransactionRequest> model) {
                // Only the first error is acted on; any code other than 1403 hides the wait view
                // and shows that error's message.
                if (garnofenApiErrors != null && garnofenApiErrors.size() > 0) {
                    GarnofenApiError apiError = garnofenApiErrors.get(0);
                    // 1403 shows the between-draws view
                    if ("1403".equals(apiError.getCode())) {
                        setWaitVisible(true);
                    } else {
                        setWaitVisible(false);
                        showAlert(-1, apiError.getCode(), apiError.getMessage());
                    }
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }
        });
    }

    private void clearCouponLists() {
        // Assigns new lists instead of clearing them, so a list already held elsewhere, such as
        // the adapter's, keeps its contents until setCoupons replaces it; reservedCoupons and
        // grandTotal are left alone here.
        coupons = new ArrayList<>();
        quarterCoupons = new ArrayList<>();
        halfCoupons = new ArrayList<>();
        fullCoupons = new ArrayList<>();
        quarterTotal = new BigDecimal(0);
        halfTotal = new BigDecimal(0);
        fullTotal = new BigDecimal(0);
    }

    private void confirmReservation() {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        // Sets the flag on the stored reply itself and sends it back with no other change.
        transactionRequest.setForceTransaction(true);
        webApi.playMpiTransaction(MemberManager.getInstance().getToken(), transactionRequest).enqueue(new GarnofenCallback<BaseModel<MpiTransactionRequest>>() {
            @Override
            public void onSuccess(Call<BaseModel<MpiTransactionRequest>> call, Response<BaseModel<MpiTransactionRequest>> response) {
                try {
                    // Purchase tracking needs a positive grandTotal from the last updateTotals and
                    // a first reserved coupon, whose number is passed as the id; any exception is
                    // only logged, so it cannot stop the success view below.
                    if (grandTotal.compareTo(BigDecimal.ZERO) > 0 && reservedCoupons != null && reservedCoupons.size() > 0 && reservedCoupons.get(0) != null) {
                        String couponId = reservedCoupons.get(0).getCouponNo();
                        AnalyticsUtil.trackPurchase(context, "milli_piyango", grandTotal.doubleValue(), couponId, Integer.valueOf(1));
                    }
                } catch (Exception e) {
                    Timber.e(GarnofenCallback.TAG, e.getLocalizedMessage(), e);
                }

                // Switches to the success view and hides the list, totals, countdown and banner;
                // the reply body is not read.
                successLayout.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                reserveLayout.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.GONE);
                reserveAlertLayout.setVisibility(View.GONE);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<MpiTransactionRequest> model) {
                if (garnofenApiErrors != null && garnofenApiErrors.size() > 0) {
                    GarnofenApiError apiError = garnofenApiErrors.get(0);
                    showAlert(-1, apiError.getCode(), apiError.getMessage());
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }
        });
    }

    private void setupAdapter() {
        // The adapter keeps this list reference, so categorizeCoupons has to run first to fill it.
        adapter = new ReserveAdapter(activity, coupons);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void updateTotals() {
        setCategorySummary(quarterCoupons, quarterCountText, R.string.ceyrek_bilet, quarterPriceText, quarterTotal);
        setCategorySummary(halfCoupons, halfCountText, R.string.yarim_bilet, halfPriceText, halfTotal);
        setCategorySummary(fullCoupons, fullCountText, R.string.tam_bilet, fullPriceText, fullTotal);
        // grandTotal is only derived here, from the totals that categorizeCoupons set.
        grandTotal = quarterTotal.add(halfTotal).add(fullTotal);
        // The button state depends on having reserved coupons, not on the total.
        boolean enableButton = !(reservedCoupons == null || reservedCoupons.size() == 0);

        // compareTo ignores scale, so both 0 and 0.00 hide the total row.
        if (grandTotal.compareTo(BigDecimal.ZERO) == 0) {
            totalPriceLayout.setVisibility(View.GONE);
        } else {
            totalPriceText.setText(GarnofenTool.formatCurrency(grandTotal).concat(" TL"));
            totalPriceLayout.setVisibility(View.VISIBLE);
        }
        satinAlButton.setEnabled(enableButton);
    }

    private void setCategorySummary(List<MpiCoupon> couponList, TextView countText, int labelId, TextView priceText, BigDecimal amount) {
        // A null or empty list shows " - " and the bare label; two coupons totalling 20 show "2 "
        // before the label and the formatted 20 followed by " TL".
        String amountStr = (couponList == null || couponList.size() == 0) ? " - " : GarnofenTool.formatCurrency(amount).concat(" TL");
        String labelPrefix = (couponList == null || couponList.size() == 0) ? "" : couponList.size() + " ";
        String countLabel = labelPrefix + getString(labelId);
        priceText.setText(amountStr);
        countText.setText(countLabel);
    }

    private void updateDrawInfo() {
        if (draw != null) {
            // Requires both the label and the draw date to be non-null.
            drawText.setText(draw.getLabel().concat(" ").concat(draw.getDrawDate()));
        }
    }

    private void startCountdown() {
        // A later call restarts the existing timer from the full 60 seconds and restores the
        // background colour that onFinish changed.
        if (countDownTimer != null) {
            countdownLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.eastern_blue));
            countDownTimer.start();
        } else {
            // Sixty seconds in steps of one second; integer division shows 59 when 59500 ms are
            // left.
            countDownTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    remainingSecondText.setText("" + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    remainingSecondText.setText("00");
                    countdownAlertText.setText(context.getString(R.string.rezervasyon_sona_erdi));
                    countdownLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gothic));
                }
            }.start();
        }
    }

    /**
     * Kept so that a new request can cancel the one still running.
     */
    Call<BaseModel<MemberModel>> memberCall;

    public void fetchMemberAndShowDialog() {
        if (memberCall != null) {
            memberCall.cancel();
        }
        // Stays disabled while the request runs; onDismissDialog and the dialog listener turn it
        // back on.
        satinAlButton.setEnabled(false);
        memberCall = GarnofenApplication.getInstance().getWebApi().getMember(MemberManager.getInstance().getToken());
        memberCall.enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {
            @Override
            public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                MemberModel memberModel = response.body().getData();
                // A null member stores nothing and shows no dialog.
                if (memberModel != null) {
                    MemberManager.getInstance().setMember(memberModel);
                    showConfirmDialog();
                }
            }

            @Override
            public void onAuthError(final int statusCode, final GarnofenApiError garnofenApiError) {
                handleApiError(garnofenApiError, statusCode, false);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<MemberModel> model) {
                if (isAdded() && !isDetached()) {
                    handleApiErrors(garnofenApiErrors, statusCode, false);
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
                satinAlButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.satin_al_btn:
                fetchMemberAndShowDialog();
                break;
            case R.id.new_ticket_btn:
                navigateBack();
                break;
            case R.id.my_tickets_btn:
                // Without a listener this button does nothing, not even navigate back.
                if (navListener != null) {
                    navListener.openMyTickets();
                    navigateBack();
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        // Releasing with no coupon sends id 0 with the current request; this callback only hides
        // the loading view, so no views are updated while detaching.
        removeCoupon(null, new GarnofenCallback<BaseModel<MpiTransactionRequest>>() {
            @Override
            public void onDismissDialog() {
                dismissLoading();
            }
        });
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("MilliPiyango-BiletAl");
    }

    private void setWaitVisible(boolean visibility) {
        if (visibility) {
            drawWaitView.setVisibility(View.VISIBLE);
        } else {
            drawWaitView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
    }

    /**
     * Order matters here: categorizeCoupons must run before setupAdapter, and updateTotals and
     * updateReserveAlert only after every view they write to is bound.
     */
    private void bindViews(View rootView) {
        successLayout = rootView.findViewById(R.id.success_layout);
        newTicketButton = rootView.findViewById(R.id.new_ticket_btn);
        newTicketButton.setOnClickListener(this);

        myTicketsButton = rootView.findViewById(R.id.my_tickets_btn);
        myTicketsButton.setOnClickListener(this);

        alertTitleText = rootView.findViewById(R.id.alert_title);

        countdownLayout = rootView.findViewById(R.id.kronometre_layout);
        reserveAlertLayout = rootView.findViewById(R.id.reserve_alert);

        drawWaitView = rootView.findViewById(R.id.cekilis_arasi);
        remainingSecondText = rootView.findViewById(R.id.remaining_second_txt);

        countdownAlertText = rootView.findViewById(R.id.kronometre_alert);

        listView = rootView.findViewById(R.id.listView);
        categorizeCoupons();
        setupAdapter();

        drawText = rootView.findViewById(R.id.cekilis_txt);
        reserveLayout = rootView.findViewById(R.id.reserve_layout);

        bottomView = rootView.findViewById(R.id.bottom);
        quarterCountText = rootView.findViewById(R.id.ceyrek_count_txt);
        halfCountText = rootView.findViewById(R.id.yarim_count_txt);
        fullCountText = rootView.findViewById(R.id.tam_count_txt);
        quarterPriceText = rootView.findViewById(R.id.quarter_price_txt);
        halfPriceText = rootView.findViewById(R.id.half_price_txt);
        fullPriceText = rootView.findViewById(R.id.full_price_txt);
        totalPriceText = rootView.findViewById(R.id.total_price_txt);
        totalPriceLayout = rootView.findViewById(R.id.layout_4);
        satinAlButton = rootView.findViewById(R.id.satin_al_btn);
        satinAlButton.setText(getString(R.string.satin_al));
        satinAlButton.setOnClickListener(this);
        // Starts disabled; updateTotals below sets the real state.
        satinAlButton.setEnabled(false);

        // Update UI
        updateDrawInfo();
        updateTotals();

        // Starts the timer only when the request carries a reserved-until value;
        // updateReserveAlert may call startCountdown again, which restarts it.
        if (transactionRequest != null && transactionRequest.getReservedUntil() != null)
            startCountdown();

        updateReserveAlert();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // navListener stays null when the host does not implement MP_NavListener.
        if (context instanceof MP_NavListener)
            navListener = (MP_NavListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rezerve_et, container, false);
        setupToolbar(rootView, -1, R.string.bilet_al);

        // The arguments bundle must exist, or this throws; missing "mpiDraw" or "tReq" values
        // leave draw or transactionRequest null.
        Bundle bundle = getArguments();
        draw = bundle.getParcelable("mpiDraw");
        transactionRequest = bundle.getParcelable("tReq");

        bindViews(rootView);

        return rootView;
    }


    /**
     * A callback passed in replaces the default one entirely, so only the default updates the
     * screen.
     */
    private void removeCoupon(MpiCoupon coupon, GarnofenCallback<BaseModel<MpiTransactionRequest>> callback) {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }
        showLoading();
        int couponId = coupon == null ? 0 : coupon.getId().intValue();

        webApi.releaseMpiCoupon(MemberManager.getInstance().getToken(), couponId, transactionRequest)
                .enqueue((callback != null) ? callback : new GarnofenCallback<BaseModel<MpiTransactionRequest>>() {
                    @Override
                    public void onSuccess(Call<BaseModel<MpiTransactionRequest>> call, Response<BaseModel<MpiTransactionRequest>> response) {
                        // The reply becomes the new transactionRequest; categorizing comes first
                        // because updateTotals reads the lists it builds, and setCoupons is needed
                        // because the adapter still holds the older list.
                        transactionRequest = response.body().getData();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                categorizeCoupons();
                                // With no coupons left the screen is closed instead of refreshed.
                                if (transactionRequest.getCouponList() == null || transactionRequest.getCouponList().size() == 0) {
                                    popBackStack();
                                } else {
                                    updateReserveAlert();
                                    updateTotals();
                                    adapter.setCoupons(transactionRequest.getCouponList());
                                }
                            }
                        });
                    }

                    @Override
                    public void onDismissDialog() {
                        dismissLoading();
                    }
                });
    }

    private void removeCoupon(MpiCoupon coupon) {
        removeCoupon(coupon, (GarnofenCallback<BaseModel<MpiTransactionRequest>>) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    // A missing "request_code" extra gives -1, which handleLoginResult ignores.
                    int result = data.getIntExtra("request_code", -1);
                    handleLoginResult(result);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    /**
     * Each row shows a coupon's number, price and type, with a delete button that releases that
     * coupon.
     */
    private class ReserveAdapter extends BaseAdapter {

        private List<MpiCoupon> coupons;
        private LayoutInflater inflater;
        private MpiCoupon currentCoupon;

        public ReserveAdapter(Context activity, List<MpiCoupon> coupons) {
            this.coupons = coupons;
            this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public MpiCoupon getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View itemView, ViewGroup parent) {
            ReverseViewHolder holder;
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.custom_list_reverse, parent, false);
                holder = new ReverseViewHolder();
                holder.typeText = itemView.findViewById(R.id.type_txt);
                holder.couponNoText = itemView.findViewById(R.id.coupon_no_txt);
                holder.priceText = itemView.findViewById(R.id.price_txt);
                holder.deleteButton = itemView.findViewById(R.id.delete_btn);
                itemView.setTag(holder);
            } else {
                holder = (ReverseViewHolder) itemView.getTag();
            }
            this.currentCoupon = coupons.get(position);
            if (this.currentCoupon != null) {
                holder.couponNoText.setText(currentCoupon.getCouponNo());
                applyCouponStyle(coupons.get(position), holder.couponNoText);
                holder.priceText.setText(GarnofenTool.formatCurrency(currentCoupon.getPrice()).concat(" TL"));
                if (currentCoupon.getCouponType() == MpiCouponType.QUARTER) {
                    holder.typeText.setText(activity.getString(R.string.ceyrek_bilet));
                } else if (currentCoupon.getCouponType() == MpiCouponType.HALF) {
                    holder.typeText.setText(activity.getString(R.string.yarim_bilet));
                } else if (currentCoupon.getCouponType() == MpiCouponType.FULL) {
                    holder.typeText.setText(activity.getString(R.string.tam_bilet));
                }
                // The listener is set again on each bind, so a recycled row releases the coupon at
                // its current position.
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedCoupon = coupons.get(position);
                        removeCoupon(selectedCoupon);
                    }
                });
            }
            return itemView;
        }

        /**
         * Swaps in the given list reference without copying it and redraws the rows.
         */
        private void setCoupons(List<MpiCoupon> coupons) {
            this.coupons = coupons;
            notifyDataSetChanged();
        }
    }

    private void applyCouponStyle(MpiCoupon coupon, TextView couponNoText) {
        // Both branches set the colour and the strike flag explicitly, because a recycled row may
        // still carry the other style.
        if (coupon.getStatus() == MpiStatus.RESERVED) {
            couponNoText.setTextColor(getResources().getColor(R.color.mine_shaft));
            couponNoText.setPaintFlags(couponNoText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            couponNoText.setTextColor(getResources().getColor(R.color.error_red));
            couponNoText.setPaintFlags(couponNoText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
