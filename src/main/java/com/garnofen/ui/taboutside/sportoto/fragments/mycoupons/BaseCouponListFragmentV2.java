/*
 * Abstract base for a paged list of the member's Spor Toto coupons: a subclass chooses the
 * CouponResultType, the empty message and what happens on scroll. This class loads pages from the
 * web API and appends them to one list that it shares with MyCouponsAdapterV2. Before loading, the
 * login state is checked, and the user may be sent through LoginHelper or a login screen. Their
 * results come back through loginCallback or onActivityResult and restart at page 1. A tap on a
 * row passes that coupon to the host activity's ST_CouponsListener.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.mycoupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.api.LoginHelper;
import com.garnofen.helper.Utility;
import com.garnofen.listeners.RecyclerItemClickListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.sportoto.adapters.MyCouponsAdapterV2;
import com.garnofen.ui.taboutside.sportoto.interfaces.ST_CouponsListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.garnofen.webapi.sportoto.model.PageableSporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseCouponListFragmentV2 extends BaseFragment {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected MyCouponsAdapterV2 adapter;
    private View emptyView;
    private TextView alertText;

    private ST_CouponsListener listener;
    /**
     * The same list object is handed to the adapter, so appending here and notifying is enough to
     * show new rows; resetAndLoad replaces both.
     */
    protected List<SporTotoCoupon> coupons = new ArrayList<>();
    /**
     * The next page number to request; it starts at 1 and goes up by one after each successful
     * response.
     */
    protected int page = 1;

    private void updateAlertText() {
        alertText.setText(getEmptyMessage());
    }


    private void initViews(View v) {
        emptyView = v.findViewById(R.id.empty_view);
        alertText = (TextView) v.findViewById(R.id.alert_txt);
        updateAlertText();
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.addItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onCouponClicked(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Subclasses decide in onListScrolled when to ask for more pages.
                onListScrolled();
            }
        });
        adapter = new MyCouponsAdapterV2(context, coupons);
        recyclerView.setAdapter(adapter);
    }

    private void onCouponClicked(int position) {
        // The touch position indexes coupons directly, which matches the adapter only while both
        // hold the same list.
        SporTotoCoupon sporTotoCoupon = coupons.get(position);
        if (listener != null) {
            listener.showCouponDetail(sporTotoCoupon);
        }
    }

    private void setEmptyVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void resetAndLoad() {
        page = 1;
        // A fresh list and adapter drop every row from earlier pages before page 1 is requested
        // again.
        coupons = new ArrayList<>();
        adapter = new MyCouponsAdapterV2(context, coupons);
        recyclerView.setAdapter(adapter);
        setEmptyVisible(false);
        checkLoginAndLoad(page);
    }

    protected void checkLoginAndLoad(int page) {
        // There are four cases. Logged in with a member loaded, or not logged in but with a member
        // present, loads at once. Logged in with no member runs LoginHelper.login with request
        // code 122. In the last case, neither holds, so the user is redirected to the login
        // screen, which is answered in onActivityResult.
        if (MemberManager.getInstance().isLoggedIn()) {
            if (MemberManager.getInstance().getMember() == null) {
                LoginHelper.login(activity, loginCallback, 122);
            } else {
                loadPage(page);
            }
        } else {
            if (MemberManager.getInstance().getMember() != null) {
                loadPage(page);
            } else {
                redirectToLogin(Config.primaryRequestCode, 152, false);
            }
        }
    }

    public void loadPage(final int pageToLoad) {
        if (!Utility.isNetworkAvailable(activity)) {
            // When offline, the parent fragment must implement MyCouponsRefreshListener, or the
            // cast fails; refreshing is handed to it instead of loading.
            couponsRefreshListener = (MyCouponsRefreshListener) getParentFragment();
            couponsRefreshListener.refresh();
            return;
        }
        if (refreshListener != null) {
            refreshListener.onRetry();
        }
        // The loading dialog is shown only for the first page, so later pages load without
        // blocking the list.
        if (pageToLoad == 1) {
            showLoading();
        }
        // The page number sent is the page field; pageToLoad only controls the loading dialog.
        webApi.getSporTotoCouponResults(getCouponResultType(), page).enqueue(new GarnofenCallback<BaseModel<PageableSporTotoCoupon>>() {
            @Override
            public void onSuccess(Call<BaseModel<PageableSporTotoCoupon>> call, Response<BaseModel<PageableSporTotoCoupon>> response) {
                List<SporTotoCoupon> coupons = response.body().getData().getCoupons();
                // An empty or null page leaves the list as it is, but page is still advanced
                // below.
                if (EmptyUtils.isNotEmptyCollection(coupons)) {
                    BaseCouponListFragmentV2.this.coupons.addAll(coupons);
                    adapter.setCoupons(BaseCouponListFragmentV2.this.coupons);
                    adapter.notifyDataSetChanged();
                }
                page++;
            }

            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onAuthError(int statusCode, GarnofenApiError exception) {
                // An auth error on a session still marked as logged in retries through
                // LoginHelper; otherwise the login screen is opened.
                if (MemberManager.getInstance().isLoggedIn()) {
                    LoginHelper.login(activity, loginCallback, 122);
                } else {
                    redirectToLogin(Config.primaryRequestCode, 152, false);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<PageableSporTotoCoupon> data) {
                // Errors inside the response data are checked first, and only their first entry is
                // acted on; the top-level error list is used only when the data carries none.
                if (data != null && data.getExceptionInfoList() != null && data.getExceptionInfoList().size() > 0) {
                    GarnofenApiError garnofenApiError = data.getExceptionInfoList().get(0);
                    // "1201": no coupons to list
                    if (garnofenApiError.getCode().equals("1201")) {
                        // The empty view appears only if no coupons were loaded before, so this
                        // code on a later page keeps the rows already shown.
                        setEmptyVisible(EmptyUtils.isEmptyCollection(coupons));
                    } else {
                        showAlert(-1, garnofenApiError.getCode(), garnofenApiError.getMessage());
                    }
                } else if (errorList != null && errorList.size() > 0) {
                    GarnofenApiError garnofenApiError = errorList.get(0);
                    showAlert(-1, garnofenApiError.getCode(), garnofenApiError.getMessage());
                }
            }
        });

    }


    protected abstract CouponResultType getCouponResultType();

    protected abstract String getEmptyMessage();

    protected abstract void onListScrolled();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ST_CouponsListener) {
            listener = (ST_CouponsListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_with_emptyview, container, false);
        initViews(view);
        return view;
    }


    private LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int result, int requestCode, String errorCode, String message, MemberModel member) {
            // Result 0 loads the first page again; any result other than 0 or 1 is ignored.
            switch (result) {
                case 0:
                    loadPage(1);
                    break;

                case 1:
                    // The last redirect argument is true only for error code 1015, compared
                    // without regard to case.
                    boolean changePassword = !TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode);
                    redirectToLogin(Config.primaryRequestCode, 152, changePassword);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This answers the login screen opened by redirectToLogin: the primary result reloads page
        // 1, the secondary result leaves this screen through goBack, and any other result does
        // nothing.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                loadPage(1);
            } else if (resultCode == Config.secondaryResultCode) {
                goBack(getView());
            }
        }
    }

    /**
     * Set only in loadPage when offline, from the parent fragment.
     */
    MyCouponsRefreshListener couponsRefreshListener;

    public interface MyCouponsRefreshListener {
        void refresh();
    }


    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        super.setRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
        // Setting the listener also starts loading page 1, without resetting the page field or the
        // list.
        loadPage(1);
    }
}
