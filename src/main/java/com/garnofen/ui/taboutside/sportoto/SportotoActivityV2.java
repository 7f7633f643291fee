/*
 * Runs the Spor Toto coupon screen: a tab pair switches between the make-coupon and my-coupons
 * fragments, and a sliding drawer shows the coupon built from the selected columns. Fragments
 * report column choices and program lists through the overridden callbacks, which update the
 * static column flags and the list adapter. Each column or multiplier change calls placeCoupon,
 * which sends the coupon to the server to calculate its amount and stores the result in coupon.
 * Pressing play on a calculated coupon checks login, fetches the member, shows the play dialog,
 * and then sends the coupon with playCoupon and handles the play code in onCouponPlayed. The
 * chosen multiplier is kept in preferences under "sportoto_misli" as a 0-based position and
 * "sportoto_multiplier_value" as a 1-based value, and resetCoupon clears both the flags and these
 * keys.
 */
package com.garnofen.ui.taboutside.sportoto;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnofen.adapter.KuponYapDetayAdapterV2;
import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.base.customDialog.OynaDialog;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.DeviceInfo;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.sportoto.fragments.makecoupon.MakeCouponFragmentV2;
import com.garnofen.ui.taboutside.sportoto.fragments.mycoupons.CouponDetailFragmentV2;
import com.garnofen.ui.taboutside.sportoto.fragments.mycoupons.MyCouponsFragmentV2;
import com.garnofen.ui.taboutside.sportoto.interfaces.ST_CouponsListener;
import com.garnofen.ui.taboutside.sportoto.interfaces.ST_ProgramListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.Constants;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.XmlTool;
import com.garnofen.view.HandleFrame;
import com.garnofen.webapi.GarnofenWebApi;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GateWaySystemException;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.sportoto.model.CancelStatus;
import com.garnofen.webapi.sportoto.model.Column;
import com.garnofen.webapi.sportoto.model.CouponResult;
import com.garnofen.webapi.sportoto.model.PlayStatus;
import com.garnofen.webapi.sportoto.model.ScoreStatus;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoEvent;
import com.garnofen.webapi.sportoto.model.SporTotoOutcome;
import com.garnofen.webapi.sportoto.model.SporTotoPlayResponse;
import com.garnofen.webapi.sportoto.model.SporTotoProgram;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import de.evvarex.toolbox.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity that owns the coupon drawer, the multiplier spinner and the play flow; the overridden
 * callbacks below are how its fragments and dialogs feed column choices, programs and play
 * requests back into it.
 */
public class SportotoActivityV2 extends BaseFragmentActivity implements View.OnClickListener, ST_CouponsListener, CouponDetailFragmentV2.CouponDetailListener, ST_ProgramListener, OynaDialog.OnDialogListener {

    protected final static String interactionName = "SportotoActivityV2";

    /**
     * Static, so every instance and any other class share these flags; column1Selected matches
     * columnId 0 in setColumnSelection, and the flags stay set until resetCoupon, which onDestroy
     * also calls.
     */
    public static boolean column1Selected = false;
    public static boolean column2Selected = false;
    public static boolean column3Selected = false;
    public static boolean column4Selected = false;
    /**
     * Set together with the matching selected flag in setColumnSelection; any true value keeps the
     * drawer disabled and makes showValidationMessage report the missing-checked message.
     */
    private boolean column1Missing;
    private boolean column2Missing;
    private boolean column3Missing;
    private boolean column4Missing;
    /**
     * Recomputed in setColumnSelection; true only when at least one column is selected and none is
     * missing, and both handle clicks and showDrawer check it.
     */
    boolean drawerEnabled = false;
    boolean drawerOpen = false;
    /**
     * True while a drawer slide runs, so a second show or hide request is ignored until
     * onAnimationEnd clears it.
     */
    boolean animating = false;
    /**
     * Multiplier options from the server; null until the first successful load, and a null or
     * empty list makes any spinner selection trigger a reload.
     */
    private List<String> misliValues;
    private ArrayAdapter<String> spinnerAdapter;
    private Spinner multiplierSpinner;
    private KuponYapDetayAdapterV2 mAdapter;
    /**
     * Sent as the coupon's multiply value; stays 1 until a spinner choice, a finished options load
     * or restoreMultiplier replaces it.
     */
    private int multiplier = 1;
    private RelativeLayout slidingDrawer;
    private ImageButton makeCouponButton, myCouponsButton, cancelButton;
    private Button playButton;
    private HandleFrame handle, handleClose;
    private View listHeader;
    private ListView kuponYapListView;
    private TextView couponAmountText;
    private GarnofenWebApi webApi;
    /**
     * Last coupon returned by createSporTotoCoupon; each successful response replaces it, even
     * with null, and playCoupon and onCouponPlayed read it.
     */
    private SporTotoCoupon coupon;
    /**
     * Kept so a member request still in flight can be cancelled before a new one starts.
     */
    Call<BaseModel<MemberModel>> memberCall;
    /**
     * Cleared when a calculated coupon is handed straight to the member fetch, so placeCoupon's
     * callback leaves the play button disabled and the member request's onDismissDialog enables it
     * instead.
     */
    boolean enableButtonOnFinish = true;

    /**
     * Status 0 routes the request id through handleLoginResult, status 1 opens the login screen,
     * and any other status is ignored.
     */
    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int status, int requestId, String errorCode, String message, MemberModel member) {
            switch (status) {
                case 0:
                    handleLoginResult(requestId);
                    break;
                case 1:
                    openLoginScreen(127);
                    break;
            }
        }
    };

    /**
     * 128 resumes the member fetch that precedes the play dialog, and 129 resumes playCoupon; any
     * other id, including the -1 default from onActivityResult, does nothing.
     */
    private void handleLoginResult(int requestId) {
        switch (requestId) {
            case 128:
                checkNetworkAndFetchMember();
                break;
            case 129:
                playCoupon();
                break;
        }
    }

    private boolean noColumnSelected() {
        return !column1Selected && !column2Selected
                && !column3Selected && !column4Selected;
    }

    /**
     * Column ids are 1 to 4 in the request, while setColumnSelection and setProgramList use 0 to
     * 3. Each column reads its own list from the adapter: all programs, then the column 2, 3
     * and 4 lists.
     */
    private List<Column> buildColumns() {
        List<Column> columns = new ArrayList<>();

        if (column1Selected)
            columns.add(buildColumn(mAdapter.getPrograms(), 1));

        if (column2Selected)
            columns.add(buildColumn(mAdapter.getColumn2Programs(), 2));

        if (column3Selected)
            columns.add(buildColumn(mAdapter.getColumn3Programs(), 3));

        if (column4Selected)
            columns.add(buildColumn(mAdapter.getColumn4Programs(), 4));

        return columns;
    }

    /**
     * Maps the three program flags to outcomes in the order 1, x, 2 with ids 0, 1 and 2;
     * isFlagThree gives the "x" outcome. For example, flags one and two set give
     * [{0,"1"},{2,"2"}], and no flag set gives an empty list.
     */
    private List<SporTotoOutcome> buildOutcomes(SporTotoProgram program) {
        List<SporTotoOutcome> sportotoOutcomes = new ArrayList<>();
        if (program.isFlagOne()) {
            SporTotoOutcome outcome = new SporTotoOutcome();
            outcome.setOutcomeId(0);
            outcome.setName("1");
            sportotoOutcomes.add(outcome);
        }

        if (program.isFlagThree()) {
            SporTotoOutcome outcome = new SporTotoOutcome();
            outcome.setOutcomeId(1);
            outcome.setName("x");
            sportotoOutcomes.add(outcome);
        }

        if (program.isFlagTwo()) {
            SporTotoOutcome outcome = new SporTotoOutcome();
            outcome.setOutcomeId(2);
            outcome.setName("2");
            sportotoOutcomes.add(outcome);
        }
        return sportotoOutcomes;
    }

    /**
     * Gives an empty event list rather than null for a missing or empty program list, so the
     * request always carries the column. Each program becomes one event whose id is its match
     * number and whose result starts as WAITING.
     */
    private Column buildColumn(List<SporTotoProgram> programs, int columnId) {
        Column column = new Column();
        column.setColumnId(columnId);

        List<SporTotoEvent> sportotoEvents = new ArrayList<>();

        if (programs == null || programs.size() == 0) {
            column.setEvents(sportotoEvents);

            return column;
        }

        SporTotoEvent sporTotoEvent;
        for (SporTotoProgram program : programs) {
            sporTotoEvent = new SporTotoEvent();
            sporTotoEvent.setEventDate(program.getEventDate());
            sporTotoEvent.setEventResult(CouponResult.WAITING);
            sporTotoEvent.setEventTime(program.getEventTime());
            sporTotoEvent.setEventId(program.getMatchNo());
            sporTotoEvent.setName(program.getName());
            sporTotoEvent.setOutcomes(buildOutcomes(program));

            sportotoEvents.add(sporTotoEvent);
        }

        column.setEvents(sportotoEvents);

        return column;
    }

    /**
     * Fetches the multiplier options and rebuilds the spinner adapter, then works out which option
     * applies and recalculates the coupon with it. The loading dialog is dismissed through
     * onDismissDialog in both success and error cases.
     */
    private void loadMultiplierOptions() {
        showLoadingDialog();
        webApi.getSporTotoMultiplicationOptions().enqueue(new GarnofenCallback<BaseModel<int[]>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<int[]>> call, Response<BaseModel<int[]>> baseModelResponse) {
                // The refresh listener is told to dismiss on success and to refresh on an error
                // that carries at least one error entry.
                if (refreshListener != null) {
                    refreshListener.onDismiss();
                }

                // A response without a body leaves misliValues as it was, so an earlier list is
                // reused and a list that was never loaded stops here.
                if (baseModelResponse.body() != null) {
                    int[] data = baseModelResponse.body().getData();
                    misliValues = XmlTool.toMisliList(data);
                }

                if (misliValues == null) {
                    return;
                }

                spinnerAdapter = new ArrayAdapter<>(SportotoActivityV2.this, R.layout.misli_spinner_item, misliValues);

                spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_gravity_center_item);

                multiplierSpinner.setAdapter(spinnerAdapter);

                // The saved spinner position wins; without it, the 1-based saved value is turned
                // into a position. For example, no position and value 3 give index 2, while value
                // 0 stays 0.
                int index = ShareTool.getInt(preferences, "sportoto_misli", -1);

                if (index == -1) {
                    index = preferences.getInt("sportoto_multiplier_value", 0);
                    if (index > 0)
                        index--;
                }

                if (spinnerAdapter.getCount() == 0) {
                    return;
                }

                // A saved position beyond the new option list falls back to the first option, so a
                // shorter list from the server can't cause an out-of-range lookup.
                if (index >= spinnerAdapter.getCount()) {
                    index = 0;
                }

                String temp = spinnerAdapter.getItem(index);
                // Only the text before the first space is passed to StringUtils.b, and the result
                // becomes multiplier.
                String value = temp.split(" ")[0];

                multiplier = StringUtils.b(value);

                // Recalculates only when some column is selected; with none selected there is
                // nothing to price.
                if (column1Selected || column2Selected || column3Selected || column4Selected) {
                    placeCoupon(false);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<int[]> baseModel) {
                // Only the first error is shown; an empty or null list shows nothing and leaves
                // the refresh listener untouched.
                if (errorList != null && errorList.size() > 0) {
                    GarnofenApiError error = errorList.get(0);
                    showMessage(-1, error.getCode(), error.getMessage());
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });
    }

    /**
     * Binds views and sets the starting state; handle, makeCouponButton and myCouponsButton must
     * be bound before the performClick below, because that click runs onClick, which sets handle
     * visibility and the selected state of both buttons.
     */
    private void initViews() {
        slidingDrawer = (RelativeLayout) findViewById(R.id.sliding_drawer_kupon_yap);

        handle = (HandleFrame) findViewById(R.id.handle);
        handle.setOnClickListener(this);

        handleClose = (HandleFrame) findViewById(R.id.handle_close);
        handleClose.setOnClickListener(this);

        makeCouponButton = (ImageButton) findViewById(R.id.make_coupon_btn);
        makeCouponButton.setOnClickListener(this);

        myCouponsButton = (ImageButton) findViewById(R.id.my_coupons_btn);
        myCouponsButton.setOnClickListener(this);

        makeCouponButton.performClick();

        kuponYapListView = (ListView) findViewById(R.id.listView);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            listHeader = inflater.inflate(R.layout.kupon_detay_list_header, null, false);
        }

        // The result column in the header is hidden on this screen.
        listHeader.findViewById(R.id.sonuc).setVisibility(View.GONE);

        kuponYapListView.addHeaderView(listHeader);
        couponAmountText = (TextView) findViewById(R.id.kupon_bedeli);

        cancelButton = (ImageButton) findViewById(R.id.iptal_et);
        cancelButton.setOnClickListener(this);

        playButton = (Button) findViewById(R.id.oyna);
        playButton.setOnClickListener(this);

        multiplierSpinner = (Spinner) findViewById(R.id.spinner);

        // The open handle shows how many columns the static flags mark as selected, while the
        // close handle gets -1 and the closed state.
        handle.setMatchCount(countSelectedColumns());
        handleClose.setMatchCount(-1);
        handleClose.setClosed(true);

        // Runs last because setupSpinner needs kuponYapListView and multiplierSpinner already
        // bound.
        setupSpinner();
    }

    /**
     * Needs the member that fetchMemberAndShowDialog stores, and skips the dialog when the
     * activity is finishing; the dialog can't be cancelled, so the user must answer it, and this
     * activity is its listener.
     */
    private void showPlayDialog() {
        if (MemberManager.getInstance().getMember() == null || isFinishing()) {
            return;
        }

        OynaDialog dialog = new OynaDialog(this);
        dialog.setCancelable(false);
        dialog.setListener(this);
        dialog.show();
    }

    /**
     * Sends the current calculated coupon to be played after setting its amount to "0". A success
     * hands the play code to onCouponPlayed, an auth error shows the unauthorized dialog, and
     * other errors are handled below.
     */
    private void playCoupon() {
        if (!Utility.isNetworkAvailable(this)) {
            showMessage(-1, "", getString(R.string.internet_yok));
            return;
        }

        showLoadingDialog();

        coupon.setCouponAmount("0");

        webApi.playSporToto(coupon).enqueue(new GarnofenCallback<BaseModel<SporTotoPlayResponse>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<SporTotoPlayResponse>> call, Response<BaseModel<SporTotoPlayResponse>> response) {
                // Assumes a body with data on success; the play code may still be empty, which
                // onCouponPlayed reports as a failure.
                SporTotoPlayResponse playResponse = response.body().getData();

                onCouponPlayed(playResponse.getPlayCode());
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<SporTotoPlayResponse> baseModel) {
                // An error response that still carries a play code is treated as a played coupon.
                if (baseModel != null && baseModel.getData() != null && !TextUtils.isEmpty(baseModel.getData().getPlayCode())) {
                    onCouponPlayed(baseModel.getData().getPlayCode());
                    return;
                }

                if (isFinishing()) {
                    return;
                }

                if (errorList != null && errorList.size() > 0) {
                    GarnofenApiError error = errorList.get(0);
                    showMessage(-1, error.getCode(), error.getMessage());
                } else {
                    showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError error) {
                showMessageDialog(-1, Constants.statusUnauthorized, "");
            }
        });
    }

    /**
     * With remember-me and no token, logs in with id 129, whose callback returns to playCoupon.
     * Without remember-me, play goes ahead only when a token is present; with no token, nothing
     * happens.
     */
    private void checkLoginAndPlay() {

        if (MemberManager.getInstance().isRememberMe()) {
            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(this, loginCallback, 129);
            } else {
                playCoupon();
            }
        } else if (MemberManager.getInstance().getToken() != null) {
            playCoupon();
        }
    }

    /**
     * Forces drawerEnabled on before hideDrawer, so an open drawer slides closed instead of
     * showing the validation message. After that it clears every column flag and calls
     * setColumnSelection so drawerEnabled and the handle count are recomputed from the cleared
     * flags.
     */
    private void resetCoupon() {
        if (drawerOpen) {
            drawerEnabled = true;
            hideDrawer();
        }
        drawerOpen = false;
        column1Selected = false;
        column2Selected = false;
        column3Selected = false;
        column4Selected = false;
        setColumnSelection(false, 0, false);
        couponAmountText.setText(R.string.tl);

        // Dropping the saved position makes the next options load fall back to the 1-based value
        // saved below.
        ShareTool.remove(preferences, "sportoto_misli");
        // The spinner is moved to the first option, matching the stored value of 1.
        multiplierSpinner.setSelection(0);
        ShareTool.saveInt(preferences, "sportoto_multiplier_value", 1);
    }

    private void checkNetworkAndFetchMember() {
        if (!Utility.isNetworkAvailable(this)) {
            showMessage(-1, "", getString(R.string.internet_yok));
            return;
        }

        fetchMemberAndShowDialog();
    }

    /**
     * With remember-me and no token, logs in with id 128, whose callback resumes here at the
     * network check. In every other case it goes straight to the network check and member fetch.
     */
    private void checkLoginAndFetchMember() {
        if (MemberManager.getInstance().isRememberMe()) {

            if (MemberManager.getInstance().getToken() == null) {
                LoginHelper.login(this, loginCallback, 128);
            } else {
                checkNetworkAndFetchMember();
            }
        } else {
            checkNetworkAndFetchMember();
        }
    }

    /**
     * Ignored while animating; a disabled drawer shows the validation message instead of closing.
     * Otherwise it slides the drawer down by the screen height over 300 ms, marks it closed at the
     * start, and hides the close handle and records the bulletin screen at the end.
     */
    public void hideDrawer() {
        if (animating) {
            return;
        }
        if (!drawerEnabled) {
            showValidationMessage();
        } else {
            TranslateAnimation slideDown = new TranslateAnimation(0, 0, 0,
                    DeviceInfo.getScreenHeight(this));
            slideDown.setDuration(300);
            slideDown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    drawerOpen = false;
                    animating = true;
                    handle.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    handleClose.setVisibility(View.GONE);
                    markDrawerClosed();
                    AnalyticsUtil.trackScreen("SporToto-Bulten");
                }
            });
            slidingDrawer.startAnimation(slideDown);
            slidingDrawer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while animating or when the drawer is disabled. It slides the drawer up from
     * the screen height over 500 ms and swaps the handles at the start.
     */
    public void showDrawer() {
        if (animating || !drawerEnabled) {
            return;
        }

        TranslateAnimation slideUp = new TranslateAnimation(0, 0, DeviceInfo
                .getScreenHeight(this), 0);
        slideUp.setDuration(500);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                drawerOpen = true;
                animating = true;
                handle.setVisibility(View.GONE);
                handleClose.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If a column became missing during the slide, the drawer is closed again without
                // animation and the missing-checked message is shown; otherwise the saved
                // multiplier is restored, which also recalculates the coupon.
                if (hasMissingColumns()) {
                    showMessage(-1, "", getString(R.string.sportoto_missing_checked));
                    drawerOpen = false;
                    animating = false;
                    handle.setVisibility(View.VISIBLE);
                    handleClose.setVisibility(View.GONE);
                    slidingDrawer.setVisibility(View.GONE);
                } else {
                    animating = false;
                    restoreMultiplier();
                    AnalyticsUtil.trackScreen("SporToto-Kupon-Yap");
                }
            }
        });
        slidingDrawer.startAnimation(slideUp);
        slidingDrawer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 to 4, one for each selected static column flag.
     */
    public int countSelectedColumns() {
        int count = 0;
        if (column1Selected) {
            count++;
        }
        if (column2Selected) {
            count++;
        }
        if (column3Selected) {
            count++;
        }
        if (column4Selected) {
            count++;
        }
        return count;
    }

    /**
     * Cancels any earlier member request and disables play until onDismissDialog enables it again.
     * A member in the response is stored and opens the play dialog; a null member leaves things as
     * they are, and errors are shown only while the activity is still active.
     */
    public void fetchMemberAndShowDialog() {
        if (memberCall != null) {
            memberCall.cancel();
        }
        playButton.setEnabled(false);

        memberCall = GarnofenApplication.getInstance()
                .getWebApi().getMember(MemberManager.getInstance().getToken());

        memberCall.enqueue(new GarnofenCallback<BaseModel<MemberModel>>() {
            @Override
            public void onAuthError(int code, GarnofenApiError error) {
                showApiError(error, code);
            }

            @Override
            public void onSuccess(Call<BaseModel<MemberModel>> call, Response<BaseModel<MemberModel>> response) {
                MemberModel member = response.body().getData();

                if (member != null) {
                    MemberManager.getInstance().setMember(member);
                    showPlayDialog();
                }
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
                playButton.setEnabled(true);
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<MemberModel> baseModel) {
                if (!isFinishing()) {
                    handleApiErrors(errorList, code, false);
                }
            }
        });
    }


    public boolean hasMissingColumns() {
        return column1Missing || column2Missing || column3Missing || column4Missing;
    }

    /**
     * Starts the asynchronous options load first and then sets the list adapter; the load's
     * callback runs later, so mAdapter exists by the time it calls placeCoupon and buildColumns
     * reads the adapter.
     */
    protected void setupSpinner() {

        loadMultiplierOptions();

        mAdapter = new KuponYapDetayAdapterV2(SportotoActivityV2.this, R.layout.kupon_yap_detay_item, new ArrayList<SporTotoProgram>());
        kuponYapListView.setAdapter(mAdapter);

        multiplierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
                // With no options loaded yet, a selection triggers a reload instead of being
                // applied.
                if (EmptyUtils.isEmptyCollection(misliValues)) {
                    loadMultiplierOptions();
                    return;
                }

                // The choice is saved only while the drawer is open, as a 0-based position and a
                // 1-based value; for example, position 2 saves 2 and 3.
                if (drawerOpen) {
                    ShareTool.saveInt(preferences, "sportoto_misli", position);
                    ShareTool.saveInt(preferences, "sportoto_multiplier_value", position + 1);
                }

                String value = ((String) adapterView.getItemAtPosition(position)).split(" ")[0];

                multiplier = StringUtils.b(value);

                if (column1Selected || column2Selected || column3Selected || column4Selected) {
                    placeCoupon(false);  // place kupon with new multiplier
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * A missing column takes priority over the no-selection message; with columns selected and
     * none missing, nothing is shown.
     */
    public void showValidationMessage() {
        if (hasMissingColumns()) {
            showMessage(-1, "", getString(R.string.sportoto_missing_checked));
        } else {
            if (noColumnSelected()) {
                showMessage(-1, "", getString(R.string.kuponunuzu_goruntulemel_icin_en_az_bir_kolon_doldurmalisiniz));
            }
        }
    }

    public void markDrawerClosed() {
        drawerOpen = false;
    }

    /**
     * Turns the saved 1-based value into a spinner position, so the default of 1 gives position 0.
     * The multiplier changes only when the adapter has that many options; for example, a saved 4
     * with three options keeps the old multiplier. The spinner selection and the recalculation
     * happen in every case.
     */
    public void restoreMultiplier() {
        int index = ShareTool.getInt(preferences, "sportoto_multiplier_value", 1) - 1;

        if (spinnerAdapter != null && spinnerAdapter.getCount() > index) {
            String item = spinnerAdapter.getItem(index);
            if (item != null && item.split(" ").length != 0) {
                String value = item.split(" ")[0];
                multiplier = StringUtils.b(value);
            }
        }

        multiplierSpinner.setSelection(index);
        placeCoupon(false);
    }

    /**
     * Dialog callback that lets the play button be pressed again.
     */
    @Override
    public void dismiss() {
        playButton.setEnabled(true);
    }

    /**
     * Request 1 comes from the login screen opened by the play button. The primary request code
     * carries a "request_code" extra that is routed like a login callback, and the secondary
     * result code logs the member out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // returning from the login screen opened by the play button
            if (resultCode == 666) {
                // Result 666 repeats the play button click so the play flow runs again.
                playButton.performClick();
            }
        } else if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    int requestId = data.getIntExtra("request_code", -1);

                    handleLoginResult(requestId);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    /**
     * While the drawer is open, back closes it, or shows the validation message if the drawer is
     * disabled, and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (drawerOpen) {
            hideDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the two tabs, the drawer handles, the cancel button and play. Cancel resets the
     * coupon and returns to the make-coupon tab.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.make_coupon_btn:
                replaceFragmentWithTag(new MakeCouponFragmentV2(), "MakeCouponFragment");
                setHandleVisible(true);
                setButtonsSelected(true, false);

                break;
            case R.id.my_coupons_btn:
                replaceFragmentWithTag(new MyCouponsFragmentV2(), "MyCouponsFragment");
                setHandleVisible(false);
                setButtonsSelected(false, true);

                break;
            case R.id.handle:
                if (drawerEnabled) {
                    if (!animating) {
                        showDrawer();
                    }
                } else {
                    showValidationMessage();
                }
                break;
            case R.id.handle_close:
                if (!animating) {
                    hideDrawer();
                }
                break;
            case R.id.iptal_et:
                playButton.setEnabled(true);
                resetCoupon();
                makeCouponButton.performClick();
                break;
            case R.id.oyna:
                // A coupon the server has already calculated moves on to login and member checks,
                // or to the login screen with request 1 when there is no token. Any other state
                // recalculates first with sendImediately set, which continues to the member fetch
                // once the calculation succeeds.
                if (coupon != null && coupon.getPlayStatus() == PlayStatus.CALCULATED) {
                    if (!TextUtils.isEmpty(MemberManager.getInstance().getToken())) {
                        checkLoginAndFetchMember();
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 1);
                    }
                } else {
                    placeCoupon(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * webApi is created before initViews because initViews leads through setupSpinner to
     * loadMultiplierOptions, which uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportoto);

        NewRelic.setInteractionName(interactionName);

        webApi = new GarnofenWebApi(this, "1.3.0");

        initViews();
    }

    /**
     * Opens the login screen without asking for a result and enables play again; the request id
     * isn't passed on.
     */
    private void openLoginScreen(int requestId) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        playButton.setEnabled(true);
    }

    /**
     * Opens the detail of a coupon from the my-coupons list, passing its barcode and amount. The
     * detail fragment is targeted at that list fragment with request code 1 and added over the
     * second container.
     */
    @Override
    public void showCouponDetail(SporTotoCoupon coupon) {
        final Fragment newFragment = new CouponDetailFragmentV2();
        Bundle args = new Bundle();
        args.putString("coupon_no", coupon.getBarcode());
        args.putString("coupon_amount", coupon.getCouponAmount());
        newFragment.setTargetFragment(getSupportFragmentManager().findFragmentByTag("MyCouponsFragment"), 1);
        newFragment.setArguments(args);

        addFragmentTagged(newFragment, "CouponDetailFragmentV2", R.id.second_empty_fragment);

    }

    /**
     * Relies on the my-coupons fragment being found under the tag onClick gives it, and refreshes
     * its current tab.
     */
    @Override
    public void onCouponCancelled() {
        final MyCouponsFragmentV2 myCouponsFragment = (MyCouponsFragmentV2) getSupportFragmentManager().findFragmentByTag("MyCouponsFragment");
        myCouponsFragment.refreshCurrentTab();
    }

    /**
     * Resetting here clears the static column flags and saves the multiplier value 1, so the next
     * instance starts without a selection.
     */
    @Override
    public void onDestroy() {
        resetCoupon();
        super.onDestroy();
    }

    private void setHandleVisible(boolean visible) {
        handle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a fresh uncalculated coupon, with status NOT_CONTROLLED and placeholder amounts, from
     * the current columns and multiplier, then asks the server to calculate it. Without network it
     * returns before disabling the play button. With sendImediately, a successful calculation goes
     * straight on to the member fetch and play dialog.
     */
    private void placeCoupon(boolean sendImediately) {
        SporTotoCoupon sporTotoCoupon = new SporTotoCoupon();
        sporTotoCoupon.setCouponAmount("0,0");
        sporTotoCoupon.setDeadLine(new Date());
        sporTotoCoupon.setDraw(0);
        sporTotoCoupon.setGameCode(0);
        sporTotoCoupon.setGameColumns(0D);
        sporTotoCoupon.setCouponId(0);
        sporTotoCoupon.setAuthenticated(true);
        sporTotoCoupon.setRevokable(true);
        sporTotoCoupon.setMainGameCode(0);
        sporTotoCoupon.setPlayedDate(new Date());
        sporTotoCoupon.setRowNumber(0L);
        sporTotoCoupon.setWaitingScore("0");
        sporTotoCoupon.setWinningAmount("0,0");
        sporTotoCoupon.setPlayStatus(PlayStatus.NOT_CONTROLLED);
        sporTotoCoupon.setCouponResult(CouponResult.WAITING);
        sporTotoCoupon.setScoreStatus(ScoreStatus.WAITING);
        sporTotoCoupon.setCancelStatus(CancelStatus.NOT_CANCELLED);
        sporTotoCoupon.setMultiply(multiplier);

        List<Column> columns = buildColumns();

        sporTotoCoupon.setColumns(columns);

        if (!Utility.isNetworkAvailable(this)) {
            showMessage(-1, "", getString(R.string.internet_yok));
            return;
        }

        showLoadingDialog();

        webApi.createSporTotoCoupon(sporTotoCoupon).enqueue(new GarnofenCallback<BaseModel<SporTotoCoupon>>() {
            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<SporTotoCoupon>> call, Response<BaseModel<SporTotoCoupon>> response) {
                coupon = response.body().getData();
                if (coupon != null) {
                    // A gateway exception with a non-blank code is shown to the user, and the
                    // amount text and immediate send are skipped.
                    GateWaySystemException exceptionInfo = coupon.getExceptionInfo();

                    if (exceptionInfo != null && EmptyUtils.isNotNullOrBlank(exceptionInfo.getCode())) {
                        showMessage(-1, exceptionInfo.getCode(), exceptionInfo.getUserMessage());
                    } else {
                        // Shows the calculated amount followed by a space and the currency string.
                        couponAmountText.setText(coupon.getCouponAmount().concat(" ").concat(getString(R.string.tl)));

                        if (sendImediately) {
                            enableButtonOnFinish = false;
                            checkLoginAndFetchMember();
                            return;
                        }
                    }
                } else {
                    showMessage(-1, "", getString(R.string.kupon_tutari_hesaplanmasi_basarisiz_oldu));
                }

                // Play is enabled here unless the immediate-send path cleared the flag above.
                if (enableButtonOnFinish)
                    playButton.setEnabled(true);
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<SporTotoCoupon> baseModel) {
                if (errorList != null && errorList.size() > 0) {
                    GarnofenApiError error = errorList.get(0);
                    showApiError(error, code);
                }
                playButton.setEnabled(true);
            }
        });

        // These run right after enqueue and before the response arrives, so play stays disabled
        // during the request and each new request starts with the flag set.
        playButton.setEnabled(false);
        enableButtonOnFinish = true;
    }

    public void setButtonsSelected(boolean leftButtonSelected, boolean rightButtonSelected) {
        makeCouponButton.setSelected(leftButtonSelected);
        myCouponsButton.setSelected(rightButtonSelected);
    }

    /**
     * Fragment column ids 0 to 3 set columns 1 to 4; any other id changes no flag but still
     * recomputes the drawer state. For example, column 0 selected and column 2 missing give
     * drawerEnabled false. The handle counts are refreshed each time.
     */
    @Override
    public void setColumnSelection(boolean isMatchesChecked, int columnId, boolean isColumnMissing) {
        switch (columnId) {
            case 0:
                column1Selected = isMatchesChecked;
                column1Missing = isColumnMissing;
                break;
            case 1:
                column2Selected = isMatchesChecked;
                column2Missing = isColumnMissing;
                break;
            case 2:
                column3Selected = isMatchesChecked;
                column3Missing = isColumnMissing;
                break;
            case 3:
                column4Selected = isMatchesChecked;
                column4Missing = isColumnMissing;
                break;
        }

        drawerEnabled = !(hasMissingColumns() || noColumnSelected());

        handle.setMatchCount(countSelectedColumns());
        handleClose.setMatchCount(-1);
    }

    /**
     * A non-empty play code announces the success by broadcast, refreshes the member, records the
     * purchase and shows a success dialog whose button resets the coupon. An empty code shows the
     * stored coupon's gateway error or a generic failure. In both cases play is enabled again at
     * the end.
     */
    private void onCouponPlayed(String playCode) {
        if (!TextUtils.isEmpty(playCode)) {
            Intent intentToSend = new Intent();
            intentToSend.setAction("com.ixdevel.garnofen.BROADCAST_SPORTOTO_PLAYED_SUCCESS");
            this.sendBroadcast(intentToSend);

            GarnofenTool.refreshMember();

            // tracking
            try {

                double price = Utility.parseAmount(coupon.getCouponAmount());

                // Failures in parsing the amount or tracking are caught and printed, so they can't
                // stop the success dialog.
                AnalyticsUtil.trackPurchase(this, "sportoto", price, coupon.getBarcode(), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Switches back to the make-coupon tab before the success dialog appears.
            makeCouponButton.performClick();
            showPositiveDialog(
                    -1,
                    getString(R.string.kuponnunuz_basariyla_oynanmistir),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resetCoupon();
                        }
                    });

        } else {
            GateWaySystemException exceptionInfo = coupon.getExceptionInfo();
            if (exceptionInfo != null && !TextUtils.isEmpty(exceptionInfo.getCode())) {
                showMessage(-1, exceptionInfo.getCode(), exceptionInfo.getUserMessage());
            } else {
                showMessage(-1, "", getString(R.string.islem_basarisiz));
            }
        }

        playButton.setEnabled(true);
    }

    /**
     * Stores each column's programs under the same 0 to 3 mapping that setColumnSelection uses, so
     * buildColumns reads the list matching each flag; other ids are ignored.
     */
    @Override
    public void setProgramList(int columnId, List<SporTotoProgram> newPrograms) {
        switch (columnId) {
            case 0:
                mAdapter.setPrograms(newPrograms);
                break;
            case 1:
                mAdapter.setColumn2Programs(newPrograms);
                break;
            case 2:
                mAdapter.setColumn3Programs(newPrograms);
                break;
            case 3:
                mAdapter.setColumn4Programs(newPrograms);
                break;
        }
    }

    @Override
    public void setHandleVisibility(boolean visible) {
        handle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Listener callback that starts the play path from the login check.
     */
    @Override
    public void onPlay() {
        checkLoginAndPlay();
    }

    /**
     * Keeps its own reference to the listener, then reloads the multiplier options and fetches the
     * member, so a member returned by the server also opens the play dialog.
     */
    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        super.setRefreshListener(refreshListener);

        this.refreshListener = refreshListener;

        loadMultiplierOptions();

        fetchMemberAndShowDialog();
    }
}
