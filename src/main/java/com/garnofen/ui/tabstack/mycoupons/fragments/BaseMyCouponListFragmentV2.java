/*
 * Builds the list screen in onCreateView and decides how each load starts. loadInitialData shows a
 * cached snapshot when getCacheKey() has one. Otherwise it resets paging and, depending on stored
 * credentials, a missing token and network availability, it logs in silently, shows LoginRequired,
 * or calls fetchCoupons directly. loginCallback and onActivityResult both resume with
 * fetchCoupons(1) after a successful login. Subclasses supply the data through the abstract hooks,
 * and a drag on the list calls onListScrolled.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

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
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.utils.Config;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.member.model.MemberModel;
import com.ixdevel.garnofen.android.store.R;

/**
 * Shared screen for coupon lists: a RecyclerView with an empty view, login handling, and a cache
 * keyed by getCacheKey().
 */
public abstract class BaseMyCouponListFragmentV2 extends BaseTabFragment {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    /**
     * Current page, starting at 1. loadInitialData resets it to 1, and subclasses raise it before
     * calling fetchCoupons, which requests this field's value.
     */
    protected int pageNo = 1;
    private View emptyView;
    private TextView alertText;


    private void initViews(View rootView) {
        emptyView = rootView.findViewById(R.id.empty_view);
        alertText = (TextView) rootView.findViewById(R.id.alert_txt);
        // getEmptyText runs during view creation, so a subclass's implementation cannot depend on
        // data loaded later.
        setAlertText();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // Only entering SCROLL_STATE_DRAGGING calls onListScrolled; settling and idle states do
        // nothing, so the paging check runs when a drag begins.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        onListScrolled();
                        break;
                    default:
                        break;
                }
            }
        });
        // init adapter
        createAdapter();
    }

    private void setAlertText() {
        alertText.setText(getEmptyText());
    }

    protected void updateEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    protected void loadInitialData(int pageNo) {
        // A cached list, written when a coupon is opened, takes priority over a network load.
        // restoreFromCache also needs the matching pageNo entry.
        if (CacheManager.getInstance().getCache().get(getCacheKey()) != null) {
            restoreFromCache();
        } else {
            // clearData and clear run before any request, so the new load starts from an empty
            // list and paging state.
            clearData();
            clear();
            // The field is reset to 1, while the pageNo argument is what gets passed to
            // fetchCoupons below.
            this.pageNo = 1;
            if (MemberManager.getInstance().hasSavedCredentials()) {
                // With stored credentials but no token, the app logs in first when online and lets
                // loginCallback do the fetch. When offline, fetchCoupons is called directly.
                if (MemberManager.getInstance().getToken() == null && Utility.isNetworkAvailable(getContext())) {
                    LoginHelper.login(getContext(), loginCallback, 122);
                } else {
                    this.fetchCoupons(pageNo);
                }
            } else {
                // With no stored credentials and no token, being online shows LoginRequired
                // instead of loading. Having a token or having no network goes straight to
                // fetchCoupons.
                if (MemberManager.getInstance().getToken() == null && Utility.isNetworkAvailable(getContext())) {
                    addFragment(LoginRequired.newInstance(125), false);
                } else
                    this.fetchCoupons(pageNo);
            }
        }
    }

    protected LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int statusCode, int returnCode, String errorCode, String errorMessage, MemberModel member) {
            // Status 0 reloads from page 1. Status 1 opens the login screen and sets isLoginError
            // when errorCode equals "1015", ignoring case. Any other status does nothing.
            switch (statusCode) {
                case 0:
                    fetchCoupons(1);
                    break;
                case 1:
                    boolean isLoginError = (!TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode));
                    startLoginActivity(Config.primaryRequestCode, 116, isLoginError);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_recyclerview_with_emptyview, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for Config.primaryRequestCode are handled. The primary result reloads page
        // 1; the secondary one logs the member out and opens the login screen again; any other
        // result code is ignored.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                fetchCoupons(1);
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                startLoginActivity(Config.primaryRequestCode, 116, false);
            }
        }

    }

    @Override
    public void scrollToTop(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView) {
        // The arguments are ignored; the fragment's own layoutManager and recyclerView are passed
        // up instead.
        super.scrollToTop(layoutManager, this.recyclerView);
    }

    protected abstract void fetchCoupons(int pageNo);


    protected abstract String getEmptyText();

    protected abstract void onListScrolled();

    protected abstract void clearData();

    protected abstract void createAdapter();

    protected abstract String getCacheKey();

    protected abstract void restoreFromCache();
}
