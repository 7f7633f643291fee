/*
 * Drives the home tab: bindViews makes this fragment the click listener for the sport tiles,
 * account area, radio icon, store banner and web banner, and onClick dispatches on view id once
 * Utility reports a network. Sport tiles set the event type on BultenService and
 * NavigationManager, reset filters, drop the cached bet_list and switch to tab 1. Other clicks
 * open activities, some through LoginActivity with an inner request code that onActivityResult
 * hands to handleActivityCode. Between onResume and onPause it listens for radio button broadcasts
 * and subscribes to BultenService's event model stream to fill the count labels. viewModelFactory
 * and the services must be injected before onCreateView.
 */
package com.garnofen.ui.tabstack.home.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.BaseRuntimePermissionFragment;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.radio.RadioPlayer;
import com.garnofen.radio.receivers.RadioNotificationService;
import com.garnofen.ui.taboutside.about.AboutAppActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.myaccount.MyAccountActivity;
import com.garnofen.ui.taboutside.superpiyango.SuperPiyangoActivity;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.home.interfaces.HomePageListener;
import com.garnofen.ui.tabstack.listeners.TabListener;
import com.garnofen.ui.tabstack.program.activities.CategoryActivity;
import com.garnofen.ui.tabstack.program.fragments.FilterServiceModel;
import com.garnofen.ui.tabstack.program.managers.NavigationManager;
import com.garnofen.ui.tabstack.program.model.BultenCategory;
import com.garnofen.utils.Config;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.banner.GarnofenBanner;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.member.model.MemberModel;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import timber.log.Timber;

/**
 * Acts as the single OnClickListener for every view bound in bindViews, so onClick tells them
 * apart only by view id.
 */
public class HomePageFragmentV2 extends BaseRuntimePermissionFragment implements View.OnClickListener, Injectable {
    //region Variables

    protected static final String tag = "HomePageFragmentV2";

    /**
     * Set through HomePageFragmentV2_MembersInjector.injectFilterService; each sport tile click
     * calls resetFilters on it before switching tabs.
     */
    public FilterServiceModel filterService;

    /**
     * Set by injectBultenService; onClick writes the chosen event type into it and onResume
     * subscribes to its event model subject for the count labels.
     */
    public BultenService bultenService;

    /**
     * Must be injected before onCreateView, which passes it to ViewModelProviders to build the
     * view model.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Any instance set by injectViewModel is replaced in onCreateView with the fragment-scoped one
     * from the provider; loginCallback dereferences it, so it must be set before a login result
     * arrives.
     */
    public HomePageFragmentViewModel viewModel;

    /**
     * Kept so onPause() can cancel it when it runs.
     */
    Call<BaseModel<List<GarnofenBanner>>> bannerCall;
    private View storeTopView;
    private View redirectWebView;
    private HomePageListener homePageListener;
    private TabListener tabListener;

    private TextView basketballCountText;
    private TextView footballCountText;
    private TextView liveCountText;
    private TextView otherCountText;

    private View basketballLayout;
    private View footballLayout;
    private View liveLayout;
    private View othersLayout;

    private HomePageUiOrganizer uiOrganizer;

    /**
     * Replaced, not cleared, in onStop(). onResume() always adds to whichever instance is current.
     */
    private CompositeDisposable resumeDisposables = new CompositeDisposable();
    private ImageView radioIcon;

    private boolean radioActive = false;
    private View piyangoView;

    /**
     * Total of counts for every category type other than football, basketball, e-sport and live;
     * updateCategoryCounts rebuilds it from zero on each emission.
     */
    private int otherMatchCount = 0;


    /**
     * Result 0 copies the member id into the view model's announcement use case, calls
     * refreshData(true) and asks the host to reselect home, which needs a non-null memberModel;
     * result 1 logs out, then starts login with inner code 116 unless
     * SystemManager.loginScreenOpen is set; any other result is ignored.
     */
    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int result, int messageId, String errorCode, String message, final MemberModel memberModel) {
            switch (result) {
                case 0:
                    viewModel.announcementUseCase.memberId = memberModel.getMemberId();
                    refreshData(true);

                    if (homePageListener != null) {
                        homePageListener.onHomeReselected();
                    }

                    break;
                case 1:
                    logout();
                    // The timeout flag stays false for a null or empty errorCode; only "1015",
                    // compared ignoring case, sets it, and it travels as the last argument to
                    // startLoginActivity.
                    boolean cupontTimeout = false;
                    if (!TextUtils.isEmpty(errorCode)) {
                        if ("1015".equalsIgnoreCase(errorCode)) {
                            cupontTimeout = true;
                        } else cupontTimeout = false;
                    }
                    if (!SystemManager.loginScreenOpen) {
                        startLoginActivity(Config.primaryRequestCode, 116, cupontTimeout);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean receiverRegistered = false;

    /**
     * Reads radio_status with -1 as default: 0 shows the play drawable, 1 the pause drawable, and
     * any other value leaves the icon as it is. It is registered only in onResume, after
     * onCreateView has bound radioIcon.
     */
    private BroadcastReceiver radioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            radioActive = true;
            int radioStatus = intent.getIntExtra("radio_status", -1);
            switch (radioStatus) {
                case 0:
                    radioIcon.setImageResource(R.drawable.play);
                    break;
                case 1:
                    radioIcon.setImageResource(R.drawable.pause);
                    break;
            }
        }
    };

    //endregion
    //region Clickables

    @Override
    public void onScrollAtTop() {
        super.onScrollAtTop();
        otherMatchCount = 0;
        showAlertDialog();
    }

    public void showAlertDialog() {

    }

    /**
     * Without a session this opens login with request code 118, which handleActivityCode turns
     * into opening SuperPiyangoActivity after a successful login.
     */
    public void openSuperPiyango() {
        if (MemberManager.getInstance().getMember() == null) {
            startLoginActivity(Config.primaryRequestCode, 118, false);
        } else
            startActivity(new Intent(getContext(), SuperPiyangoActivity.class));
    }

    /**
     * Does nothing when getContext() returns null. The from_banner extra goes with every action.
     */
    public void sendRadioAction(final String action) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), RadioNotificationService.class);
        intent.setAction(action);
        intent.putExtra("from_banner", true);
        getContext().startService(intent);
    }

    /**
     * Sends radio.action.start before radio.action.play to RadioNotificationService, each tagged
     * from_banner by sendRadioAction; below API 14 it shows an error dialog and sends nothing.
     */
    private void updateRadioState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (RadioPlayer.getInstance(getContext()) == null || !RadioPlayer.getInstance(getContext()).isPlaying())
                radioIcon.setImageResource(R.drawable.pause);
            else radioIcon.setImageResource(R.drawable.play);

            sendRadioAction("radio.action.start");
            sendRadioAction("radio.action.play");

        } else {
            showErrorDialog(-1, "", getString(R.string.not_supported_version_radio));
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only code 100, the one the radio click requests, is acted on; grants for any other code
        // are ignored.
        if (requestCode == 100) {
            updateRadioState();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, even one that only opens a local screen, is blocked with a connection error
        // while Utility reports no network.
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(R.string.baglanti_hatasi, "", R.string.internet_yok);
        } else {
            switch (v.getId()) {

                case R.id.user_info_container:
                    openAccount(v);
                    break;

                // The radio's service listens to the call state, which needs this permission; once
                // it is granted, onPermissionGranted(100) plays the radio.
                case R.id.radio:
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                    break;

                case R.id.tv_home_page_store_top:
                    startActivity(new Intent(v.getContext(), AboutAppActivity.class));
                    break;

                // Each sport tile runs the same steps, with small differences in order: clear tab
                // 1's stack if a TabListener exists, set the event type on BultenService and
                // NavigationManager, reset filters, remove the cached bet_list, then switch to tab
                // 1.
                case R.id.layout_live: {
                    if (tabListener != null) {
                        tabListener.clearTabStack(1);
                    }
                    bultenService.setEventType(EventType.LIVE);
                    filterService.resetFilters();
                    CacheManager.getInstance().getCache().remove("bet_list");
                    NavigationManager.getInstance().setEventType(EventType.LIVE);
                    selectHomeTab(1);
                    break;
                }
                case R.id.layout_football: {
                    if (tabListener != null) {
                        tabListener.clearTabStack(1);
                    }
                    filterService.resetFilters();
                    bultenService.setEventType(EventType.FOOTBALL);
                    CacheManager.getInstance().getCache().remove("bet_list");
                    NavigationManager.getInstance().setEventType(EventType.FOOTBALL);
                    selectHomeTab(1);
                    break;
                }
                case R.id.layout_basketball: {
                    CacheManager.getInstance().getCache().remove("bet_list");
                    if (tabListener != null) {
                        tabListener.clearTabStack(1);
                    }
                    filterService.resetFilters();
                    bultenService.setEventType(EventType.BASKETBALL);
                    NavigationManager.getInstance().setEventType(EventType.BASKETBALL);
                    selectHomeTab(1);
                    break;
                }

                // The chosen category comes back through onActivityResult under
                // Config.thirdAltRequestCode.
                case R.id.layout_others: {
                    startActivityForResult(new Intent(v.getContext(), CategoryActivity.class), Config.thirdAltRequestCode);
                    // Calls getActivity() without a null check, relying on the click coming from a
                    // view of an attached fragment.
                    getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.none_anim);
                    break;
                }
            }

            // Checked after the switch, which has no case for this id, so only this branch handles
            // the web banner; the URL goes to whatever activity handles ACTION_VIEW.
            if (v.getId() == R.id.layout_redirect_web) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.download.example/indir?utm_source=android_app&utm_medium=banner&utm_campaign=android_app_banner ")));
            }
        }
    }

    /**
     * Passes the index to switchToTab. Does nothing when no TabListener is attached.
     */
    private void selectHomeTab(int index) {
        if (tabListener != null) {
            tabListener.switchToTab(index);
        }
    }

    //endregion
    //region Overrides
    @Override
    public void onDetach() {
        hideProgress();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(radioReceiver);
            }
        } catch (Exception e) {
            // receiver may not be registered
        }
        if (bannerCall != null)
            bannerCall.cancel();
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onResume can add to it; onStop instead disposes and replaces it.
        resumeDisposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        receiverRegistered = false;
        // Pairs with the unregister in onPause, so radio broadcasts reach radioReceiver only while
        // the fragment is resumed; with a null context nothing is registered.
        final IntentFilter radioIntentFilter = new IntentFilter("radio.action.change.button.bg");
        if (getContext() != null)
            getContext().registerReceiver(radioReceiver, radioIntentFilter);
        // Work is subscribed on the io scheduler and observed on the main thread because
        // updateCategoryCounts sets label text; an error is only logged with Timber.d and ends
        // this subscription until the next onResume adds a new one.
        resumeDisposables.add(bultenService
                .getEventModelSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventModel -> updateCategoryCounts(eventModel.getCategories()), Timber::d));
        // Skipped when the host doesn't implement HomePageListener, since the field is then null.
        if (homePageListener != null) {
            homePageListener.onHomeRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumeDisposables.dispose();
        // a disposed container drops everything added later, so start a fresh one
        resumeDisposables = new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(tag);
        uiOrganizer = new HomePageUiOrganizer();
    }

    /**
     * Must run on the fragment_home_page_store layout before any click or count update; if an id
     * given a listener is missing, findViewById returns null and the setOnClickListener call
     * throws.
     */
    public void bindViews(View v) {
        storeTopView = v.findViewById(R.id.tv_home_page_store_top);
        storeTopView.setOnClickListener(this);


        liveLayout = v.findViewById(R.id.layout_live);
        liveLayout.setOnClickListener(this);


        footballLayout = v.findViewById(R.id.layout_football);
        footballLayout.setOnClickListener(this);


        basketballLayout = v.findViewById(R.id.layout_basketball);
        basketballLayout.setOnClickListener(this);


        othersLayout = v.findViewById(R.id.layout_others);
        othersLayout.setOnClickListener(this);


        // The four count labels get no listener; only updateCategoryCounts writes to them.
        liveCountText = v.findViewById(R.id.btn_live);

        footballCountText = v.findViewById(R.id.btn_football);

        basketballCountText = v.findViewById(R.id.btn_basketball);

        otherCountText = v.findViewById(R.id.btn_others);

        redirectWebView = v.findViewById(R.id.layout_redirect_web);
        redirectWebView.setOnClickListener(this);

        v.findViewById(R.id.user_info_container).setOnClickListener(this);

        radioIcon = v.findViewById(R.id.radio);
        radioIcon.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners come only from the host context; a host implementing neither leaves them
        // null, and each use in this class checks for null first.
        if (context instanceof HomePageListener) {
            homePageListener = (HomePageListener) context;
        }
        if (context instanceof TabListener) {
            tabListener = (TabListener) context;
        }
    }

    /**
     * A member counts as signed in only with a non-empty token. Otherwise LoginActivity is started
     * under Config.primaryRequestCode with 132 in request_code; onActivityResult hands a returned
     * request_code to handleActivityCode, where 132 opens MyAccountActivity.
     */
    private void openAccount(View v) {
        MemberModel model = MemberManager.getInstance().getMember();
        if (model != null && !TextUtils.isEmpty(model.getToken())) {
            startActivity(new Intent(v.getContext(), MyAccountActivity.class));
        } else {
            Intent hesabim = new Intent(v.getContext(), LoginActivity.class);
            hesabim.putExtra("redirect_hesabim", true);
            hesabim.putExtra("redirect_request", Config.primaryRequestCode);
            hesabim.putExtra("request_code", 132);
            startActivityForResult(hesabim, Config.primaryRequestCode);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_store, container, false);
        bindViews(view);
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, and its
        // announcementUseCase then follows the fragment lifecycle as an observer.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomePageFragmentViewModel.class);
        getLifecycle().addObserver(viewModel.announcementUseCase);
        return view;
    }


    /**
     * Football, basketball and live labels get the count formatted with R.string.match_count, or a
     * fixed text when it is zero or below; E_SPORT is skipped and every other type adds to
     * otherMatchCount. For example, other categories counting 3 and 4 give 7, formatted with
     * R.string.other_match_count; a total of 0 leaves that label's previous text. A null list
     * throws on iteration.
     */
    private void updateCategoryCounts(ArrayList<BultenCategory> categories) {
        // Reset first so repeated emissions do not add onto the previous total.
        otherMatchCount = 0;
        for (BultenCategory category : categories) {
            switch (category.getEventType()) {
                case FOOTBALL:
                    if (category.getCount() > 0) {
                        footballCountText.setText(String.format(getString(R.string.match_count), category.getCount()));
                    } else {
                        footballCountText.setText("MAÇ YOK");
                    }
                    break;
                case BASKETBALL:
                    if (category.getCount() > 0) {
                        basketballCountText.setText(String.format(getString(R.string.match_count), category.getCount()));
                    } else {
                        basketballCountText.setText("MAÇ YOK");
                    }
                    break;
                case E_SPORT:
                    break;
                case LIVE:
                    if (category.getCount() > 0) {
                        liveCountText.setText(String.format(getString(R.string.match_count), category.getCount()));
                    } else {
                        liveCountText.setText("MAÇ PROGRAMI");
                    }
                    break;
                default:
                    otherMatchCount += category.getCount();
                    break;

            }
        }
        if (otherMatchCount != 0) {
            otherCountText.setText(String.format(getString(R.string.other_match_count), otherMatchCount));
        }
    }

    //endregion

    //region Private Helpers

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code: 666 syncs with MemberManager whatever the result, 888 only
        // with result 888, Config.primaryRequestCode only with Config.primaryResultCode, and
        // Config.thirdAltRequestCode only with Config.thirdAltResultCode; earlier branches win if
        // codes coincide.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            // A null member after the result is treated as signed out.
            MemberModel model = MemberManager.getInstance().getMember();
            if (model != null) {
                onMemberUpdated(model);
            } else {
                onMemberCleared();
            }
        } else if (requestCode == 888 && resultCode == 888) {
            onMemberUpdated(MemberManager.getInstance().getMember());
        } else if (requestCode == Config.primaryRequestCode) {

            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    // Defaults to -1 when the extra is absent; handleActivityCode ignores that
                    // value.
                    int originalRequestCode = data.getIntExtra("request_code", -1);
                    handleActivityCode(originalRequestCode);
                } else {
                    // Without result data there is no inner code, so it only refreshes as after a
                    // sign-in.
                    refreshData(true);
                }
            }
        } else if (Config.thirdAltRequestCode == requestCode && Config.thirdAltResultCode == resultCode) {
            // Removes the cached bet_list before switching to tab 1, as the sport tiles do in
            // onClick, then clears SystemManager.categoryChanged.
            CacheManager.getInstance().getCache().remove("bet_list");
            // clearTabStack needs result data, but selectHomeTab(1) runs either way.
            if (tabListener != null && data != null) {
                tabListener.clearTabStack(1);
            }
            selectHomeTab(1);
            SystemManager.categoryChanged = false;
        }

    }

    private void onMemberCleared() {

    }

    private void onMemberUpdated(MemberModel member) {

    }

    private void refreshData(boolean fromSignIn) {
    }

    /**
     * Clears the session in MemberManager first, then runs onMemberUpdated(null) and
     * onMemberCleared in that order.
     */
    private void logout() {
        MemberManager.getInstance().logout();
        onMemberUpdated(null);
        onMemberCleared();
    }

    /**
     * 132 opens the account screen and 118 opens SuperPiyangoActivity. Any other code does nothing.
     */
    private void handleActivityCode(int requestCode) {
        if (requestCode == 132) {
            startActivity(new Intent(getContext(), MyAccountActivity.class));
        } else if (requestCode == 118) {
            startActivity(new Intent(getContext(), SuperPiyangoActivity.class));
        }
    }

    //endregion

    @Override
    public void clear() {
    }
}
