/*
 * Shows a paged list of the members the signed-in user follows, with a toggle that turns sharing
 * notifications on or off. A fresh view calls reloadFollowings, and loadFollowings requests one
 * page keyed by lastTimestamp. On success, addItems appends the page and moves that cursor
 * forward, and updateContentVisibility switches between the list and the empty view. Scrolling
 * runs checkLoadMore, which uses loading, previousTotal and visibleThreshold to fetch the next
 * page silently. Paging state and items go into the saved-instance bundle and come back in
 * onViewStateRestored. A failed toggle request flips the toggle back without firing its listener
 * again.
 */
package com.garnofen.ui.tabstack.kupondas.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.DeviceUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.tabstack.kupondas.adapters.FollowingsAdapterNew;
import com.garnofen.ui.tabstack.kupondas.manager.KupondasManager;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.garnofen.webapi.notification.GarnofenNotificationApiHelper;
import com.garnofen.webapi.notification.enums.NotificationEventGroupType;
import com.garnofen.webapi.notification.model.EventGroupSubscriberPost;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6MemberFollowingsFragment extends BaseFragment implements GarnofenNotificationApiHelper.NotificationEventListener, FollowingsAdapterNew.FollowingsAdapterListener {
   /**
    * Loaded from the "is_kupondas_notification_actived" preference in onCreateView and again in
    * onResume, where it sets the toggle.
    */
   private boolean notificationEnabled;
   private View emptyView;
   private TextView emptyText;
   private ImageView iconImage;
   private RelativeLayout notificationLayout;
   private ToggleButton notificationToggle;
   protected SwipeRefreshLayout swipeRefreshLayout;
   protected RecyclerView recyclerView;
   protected LinearLayoutManager layoutManager;
   protected FollowingsAdapterNew adapter;
   /**
    * True while a page request is pending or before the first page has grown the list, so
    * checkLoadMore does not ask for another page.
    */
   private boolean loading;
   /**
    * Item count recorded when loading was last cleared; a larger count means a new page has
    * arrived.
    */
   int previousTotal;
   /**
    * How many items before the end of the list the next page is requested.
    */
   int visibleThreshold;
   /**
    * Paging cursor sent to the API: 0 asks for the first page, and after that it holds the
    * timestamp of the last item of the latest non-empty page.
    */
   long lastTimestamp;
   /**
    * Kept so onPause can cancel the request in flight.
    */
   private Call<BaseModel<List<MemberPointsItemModel>>> membersCall;

    private final CompoundButton.OnCheckedChangeListener notificationToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The flag defaults to true, so the tutorial alert appears only the first time the
            // user switches notifications on; the flag is cleared before the alert is shown.
            boolean firstTime = ShareTool.getBoolean(preferences, "kupondas_notification_info", true);
            if (isChecked && firstTime) {
                ShareTool.saveBoolean(preferences, "kupondas_notification_info", false);
                String message = getString(R.string.kupondas_notifications_tutorial);
                showAlert(-1, null, message);
            }
            // Runs for both on and off; if the request fails, resetToggle flips the button back.
            setNotificationEnabled(isChecked);
        }
    };

    public static Fragment newInstance() {
        return new N6MemberFollowingsFragment();
    }

    public N6MemberFollowingsFragment() {
        // Starting with loading true keeps checkLoadMore from requesting a page until the first
        // page has grown the item count.
        loading = true;
        visibleThreshold = 2;
        lastTimestamp = 0;
    }

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event; checkLoadMore decides whether a request is actually
                // due.
                checkLoadMore();
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the list and cursor and reloads with type 0, which keeps
                // the swipe indicator showing.
                reloadFollowings(0);
            }
        });
    }

    /**
     * Loads the next page of followings.
     * refreshType: 0 shows the pull-to-refresh indicator, 1 shows the loading dialog,
     * any other value loads silently (paging).
     */
    private void loadFollowings(int refreshType) {
        if (refreshType != 0) {
            if (refreshType == 1) {
                showLoading();
            }
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        // While the adapter is empty, the empty view shows during the request;
        // updateContentVisibility shows the list again once items arrive.
        if (adapter == null || adapter.getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        membersCall = GarnofenApplication.getInstance().getWebApi().getMemberFollowings(getMemberToken(), lastTimestamp);
        membersCall.enqueue(new GarnofenCallback<BaseModel<List<MemberPointsItemModel>>>() {
            @Override
            public void onDismissDialog() {
                // Both indicators are cleared here whichever one refreshType turned on.
                swipeRefreshLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError garnofenApiError) {
                if (isAdded() && !isDetached()) {
                    // 146 is passed as the follow-up request, so a successful login returns
                    // through onActivityResult to retryRequest(146), which reloads with the
                    // dialog.
                    redirectToLogin(Config.primaryRequestCode, 146, false);
                }
            }


            @Override
            public void onSuccess(Call<BaseModel<List<MemberPointsItemModel>>> call, Response<BaseModel<List<MemberPointsItemModel>>> response) {
                // refreshListener is the one set through setRefreshListener; it is told on every
                // successful response, even an empty page.
                if (refreshListener != null) {
                    refreshListener.onRetry();
                }
                if (response != null && response.body() != null) {
                    // addItems ignores a null or empty list, so an empty page leaves the cursor
                    // and items as they were.
                    addItems(response.body().getData());
                    updateContentVisibility();
                }
            }

            @Override
            public void onFail(Call<BaseModel<List<MemberPointsItemModel>>> call, Throwable t) {
                // A network failure only shows a generic alert; the list and paging fields stay
                // unchanged.
                String error = getString(R.string.islem_basarisiz);
                showAlert(-1, null, error);
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<List<MemberPointsItemModel>> errorBaseModel) {
                if (isAdded() && !isDetached()) {
                    if (refreshListener != null) {
                        refreshListener.onRefreshFinished();
                    }
                    handleApiErrors(errorList, statusCode, true);
                }
            }
        });
    }

    private void reloadFollowings(int refreshType) {
        // Resets the paging state so the first page re-arms checkLoadMore the same way a fresh
        // fragment does.
        loading = true;
        lastTimestamp = 0;
        previousTotal = 0;
        if (adapter != null) {
            adapter.clearAndRefresh();
        }
        loadFollowings(refreshType);
    }

    @Override
    public void onScrollFallback() {
        super.onScrollFallback();
        // Restarts from the first page with the loading dialog. previousTotal and loading are reset
        // so the first page re-arms paging.
        lastTimestamp = 0;
        previousTotal = 0;
        loading = true;
        if (adapter != null) {
            adapter.clearItems();
        }
        loadFollowings(1);
    }

    /**
     * Returns early when the fragment is not attached, since the callbacks can arrive after the
     * view is gone.
     */
    void updateContentVisibility() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            notificationLayout.setVisibility(View.GONE);
            // The swipe layout is hidden too when empty, so pull-to-refresh is not available from
            // the empty state.
            swipeRefreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            notificationLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: previousTotal 0, loading true, and a first page of 20 arrives; 20 > 0 clears
     * loading and sets previousTotal to 20. When the last visible position reaches 18, 18 + 2 >=
     * 20, so the next page loads silently and loading is set again. A following page of 20 makes
     * the count 40 > 20 and re-arms paging. An empty page leaves the count at 20, so loading stays
     * true and no more requests are made.
     */
    protected void checkLoadMore() {

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && (lastVisibleItem + visibleThreshold) >= totalItemCount) {
            loadFollowings(-1);
            loading = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance, not per view, so its items survive
        // view recreation; the fragment is passed as both listener arguments.
        adapter = new FollowingsAdapterNew(activity, new ArrayList<MemberPointsItemModel>(), this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Items, scroll position and paging fields are all saved so that restore can carry on
        // paging from the same cursor without reloading.
        outState.putParcelableArrayList("items", new ArrayList<>(adapter.getItems()));
        outState.putParcelable("scroll_position", layoutManager.onSaveInstanceState());
        outState.putInt("previous_total", previousTotal);
        outState.putBoolean("loading", loading);
        outState.putLong("lt", lastTimestamp);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            ArrayList<MemberPointsItemModel> savedItems = savedInstanceState.getParcelableArrayList("items");
            Parcelable recyclerViewState = savedInstanceState.getParcelable("scroll_position");
            // layoutManager already exists here because initViews ran in onCreateView, which comes
            // before view-state restore.
            layoutManager.onRestoreInstanceState(recyclerViewState);
            previousTotal = savedInstanceState.getInt("previous_total");
            adapter.setItems(savedItems);
            loading = savedInstanceState.getBoolean("loading");
            lastTimestamp = savedInstanceState.getLong("lt");
            updateContentVisibility();
        }
        // The super call comes after the adapter has its items, so the restored scroll position
        // has rows to apply to.
        super.onViewStateRestored(savedInstanceState);
    }

    public void setNotificationEnabled(final boolean enabled) {
        String memberId = MemberManager.getInstance().getMemberId();
        // "0" marks a device id that has not been stored yet; the Android ID is then used and
        // cached for later calls.
        String deviceId = ShareTool.getString(preferences, "garnofen_device_id", "0");
        if (TextUtils.isEmpty(deviceId) || "0".equalsIgnoreCase(deviceId)) {
            DeviceUtil deviceUtil = new DeviceUtil(getContext());
            deviceId = deviceUtil.getAndroidId();
            ShareTool.saveString(preferences, "garnofen_device_id", deviceId);
        }
        if (TextUtils.isEmpty(memberId)) {
            // Code "101" is mapped by onError to the login-required message.
            resetToggle(notificationToggle, notificationToggleListener);
            onError("101", null);
        } else {
            EventGroupSubscriberPost eventGroupSubscriberRequest = new EventGroupSubscriberPost();
            eventGroupSubscriberRequest.deviceId = deviceId;
            eventGroupSubscriberRequest.eventGroupType = NotificationEventGroupType.Sharing;
            eventGroupSubscriberRequest.enabled = enabled;
            // The dialog shown here is closed in onDismissDialog of the callback.
            showLoading();
            GarnofenApplication.getInstance().getWebApi().setEventGroupSubscription(memberId, eventGroupSubscriberRequest).enqueue(new GarnofenCallback<BaseModel<Boolean>>() {
                @Override
                public void onDismissDialog() {
                    dismissLoading();
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<Boolean> errorBaseModel) {
                    if (EmptyUtils.isNotEmptyCollection(errorList)) {
                        showError(errorList.get(0).getCode(), errorList.get(0).getMessage());
                    } else {
                        showError("", getString(R.string.islem_basarisiz));
                    }
                }

                @Override
                public void onSuccess(Call<BaseModel<Boolean>> call, Response<BaseModel<Boolean>> response) {
                    // Only a body whose data is Boolean.TRUE counts as success; the stored
                    // preference is what onResume later reads back into the toggle.
                    if (response != null && response.body() != null && Boolean.TRUE.equals(response.body().getData())) {
                        ShareTool.saveBoolean(preferences, "is_kupondas_notification_actived", enabled);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showError("", getString(R.string.islem_basarisiz));
                    }
                }

                // Reverts the toggle to its previous state before reporting the error
                public void showError(String errorCode, String errorMessage) {
                    resetToggle(notificationToggle, notificationToggleListener);
                    N6MemberFollowingsFragment.this.onError(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Only request code 146, the followings load, is retried after login.
     */
    public void retryRequest(int requestCode) {
        if (requestCode == 146) {
            loadFollowings(1);
        }
    }

    @Override
    public void onPause() {
        // Cancelling here keeps a response that arrives late from touching views while the
        // fragment is paused.
        if (membersCall != null) {
            membersCall.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationEnabled = ShareTool.getBoolean(preferences, "is_kupondas_notification_actived", false);
        // setChecked with the listener attached fires onCheckedChanged when the state differs,
        // which would call setNotificationEnabled.
        notificationToggle.setChecked(notificationEnabled);
        AnalyticsUtil.trackScreen("Kupondas-UyeProfilTakipEttiklerim");
        // A pending profile change is applied once; its reload flag forces the toggle on and is
        // cleared at once.
        KupondasManager.ProfileChange profilChange = KupondasManager.getInstance().getProfileChange();
        if (profilChange != null) {
            boolean reload = profilChange.reload;
            if (reload) {

                notificationToggle.setChecked(true);
                profilChange.reload = false;
            }
            if (adapter != null) {
                adapter.updateProfile(profilChange);
                // The change is cleared only after the adapter has received it, so it waits while
                // the adapter is null.
                KupondasManager.getInstance().setProfileChange(null);
                if (reload) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Looks up the views, fills in the empty-state icon and text, and sets up the linear layout
     * manager; the toggle listener is attached last.
     */
    private void initViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.sharings_list_view);
        emptyView = view.findViewById(R.id.empty_kupondas_id);
        iconImage = (ImageView) view.findViewById(R.id.icon_img);
        iconImage.setImageResource(R.drawable.bulunamadi_icon);
        TextView emptyDescText = (TextView) view.findViewById(R.id.empty_desc_txt);
        emptyDescText.setVisibility(View.GONE);
        emptyText = (TextView) view.findViewById(R.id.empty_txt);
        emptyText.setText(getString(R.string.takip_edilen_yok));
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        notificationLayout = (RelativeLayout) view.findViewById(R.id.notification_layout);
        notificationToggle = (ToggleButton) view.findViewById(R.id.all_notification_toggle);
        notificationToggle.setOnCheckedChangeListener(this.notificationToggleListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kupondas_my_followings, container, false);
        notificationEnabled = ShareTool.getBoolean(preferences, "is_kupondas_notification_actived", false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setupListeners();
        recyclerView.setAdapter(adapter);
        // A restored state gets its items from onViewStateRestored, so only a fresh view loads
        // from the first page.
        if (savedInstanceState == null) {
            reloadFollowings(1);
        }


    }

    private void addItems(List<MemberPointsItemModel> items) {
        if (!EmptyUtils.isEmptyCollection(items)) {
            // The cursor takes the timestamp of the last item of the page, for example the
            // twentieth item of a 20-item page, and the next loadFollowings sends it.
            lastTimestamp = items.get(items.size() - 1).getTimestamp();
        }
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the listener so the flip does not send another subscription request, and inverts the
     * current state, which undoes the user's tap.
     */
    private void resetToggle(final ToggleButton btn, final CompoundButton.OnCheckedChangeListener listener) {
        if (btn != null && listener != null) {
            btn.setOnCheckedChangeListener(null);
            btn.setChecked(!btn.isChecked());
            btn.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void onError(String code, String message) {
        // Refreshing the adapter lets rows that show notification state redraw after a failed
        // change.
        if (recyclerView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // "101" is replaced with the login-required message; any other code shows the message it
        // came with.
        if ("101".equalsIgnoreCase(code)) {
            showAlert(-1, "101", getString(R.string.islem_gerceklesmedi_uye_girisi));
        } else {
            showAlert(-1, code, message);
        }
    }

    @Override
    public void onNotificationChanged(boolean enabled) {
        notificationToggle.setOnCheckedChangeListener(null);
        notificationToggle.setChecked(enabled);
        notificationToggle.setOnCheckedChangeListener(this.notificationToggleListener);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void redirectToLogin(int requestCode, int nextRequest, boolean initialLoginPage) {
        // The extras carry the request code to return with and the follow-up request;
        // onActivityResult reads the latter back as "request_code".
        Intent i = new Intent(this.activity, LoginActivity.class);
        i.putExtra("redirect_request", requestCode);
        i.putExtra("request_code", nextRequest);
        i.putExtra("initial_selection", initialLoginPage);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent aData) {
        super.onActivityResult(requestCode, resultCode, aData);
        // A primary result retries the stored request; a secondary result logs the member out and
        // leaves the screen.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (aData != null) {
                    int request = aData.getIntExtra("request_code", -1);
                    retryRequest(request);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                navigateBack();
            }
        }
    }

    @Override
    public void smoothScrollToTop(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // The arguments are ignored; the fragment's own layout manager and list are always used.
        super.smoothScrollToTop(this.layoutManager, this.recyclerView);
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        super.setRefreshListener(listener);
        refreshListener = listener;
        // Resets the cursor and loads the first page with the dialog; unlike reloadFollowings, the
        // adapter, previousTotal and loading are left as they are.
        lastTimestamp = 0;
        loadFollowings(1);
    }

}
