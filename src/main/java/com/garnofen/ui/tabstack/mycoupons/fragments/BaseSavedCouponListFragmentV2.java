/*
 * Shows the member's saved coupons as a paged list of IddaaCouponListItemModel items in a
 * SavedCouponsAdapter. fetchCoupons cancels the pending request, then enqueues one for the page
 * held in the pageNo field and keeps it in pendingCall. couponsCallback appends each page to
 * coupons and passes the list to showCoupons. Opening a coupon caches pageNo and the list under
 * getCacheKey(), and restoreFromCache reads them back on the next loadInitialData. Auth errors
 * either log in silently through loginCallback or open the login activity.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.mycoupons.adapters.SavedCouponsAdapter;
import com.garnofen.ui.tabstack.mycoupons.interfaces.IDDAA_CouponsListener;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListItemModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListModel;
import com.garnofen.webapi.utils.GarnofenCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseSavedCouponListFragmentV2 extends BaseMyCouponListFragmentV2 implements IDDAA_CouponsListener {

    protected SavedCouponsAdapter adapter;

    /**
     * Holds every page received so far. showCoupons may replace it with a cached list, which later
     * pages then extend.
     */
    protected List<IddaaCouponListItemModel> coupons = new ArrayList<>();
    /**
     * The last enqueued request, kept so that fetchCoupons can cancel it before starting another.
     */
    Call<BaseModel<IddaaCouponListModel>> pendingCall;

    GarnofenCallback couponsCallback = new GarnofenCallback<BaseModel<IddaaCouponListModel>>() {

        @Override
        public void onSuccess(Call<BaseModel<IddaaCouponListModel>> call, Response<BaseModel<IddaaCouponListModel>> response) {
            if (response != null && response.body() != null) {
                removeNoInternetFragment();
                IddaaCouponListModel couponListModel = response.body().getData();
                List<IddaaCouponListItemModel> coupons = couponListModel.couponList;
                // Each page is appended in full. Unlike BaseCouponListFragmentV2, there is no
                // repeat check and no pending-coupon header.
                if (BaseSavedCouponListFragmentV2.this.coupons.size() > 0 && coupons.size() > 0) {
                    BaseSavedCouponListFragmentV2.this.coupons.addAll(coupons);
                } else
                    BaseSavedCouponListFragmentV2.this.coupons.addAll(coupons);
                showCoupons(BaseSavedCouponListFragmentV2.this.coupons);
            }
        }

        @Override
        public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errors, BaseModel<IddaaCouponListModel> data) {
            // A response that arrives after the fragment has left its activity is dropped.
            if (!isAdded() || isDetached()) {
                return;
            }
            // error 1201 still shows the coupons loaded so far
            if (!EmptyUtils.isEmptyCollection(errors) && errors.get(0).getCode().equalsIgnoreCase("1201")) {
                // Here coupons is the field, because the local list exists only inside onSuccess.
                showCoupons(coupons);
            } else
                handleApiErrors(errors, code, true);
        }

        @Override
        public void onAuthError(int errorCode, GarnofenApiError errors) {
            // With stored credentials the login is retried silently, and loginCallback reloads
            // page 1 on success. Otherwise the login activity is started with
            // Config.primaryRequestCode, and onActivityResult handles its result.
            if (MemberManager.getInstance().hasSavedCredentials()) {
                LoginHelper.login(getContext(), loginCallback, 116);
            } else {
                startLoginActivity(Config.primaryRequestCode, 116, false);
            }
        }

        @Override
        public void onDismissDialog() {
            hideProgress();
        }
    };


    @Override
    public void onCouponClicked(int position) {
        // position must index coupons. The list holds only coupon items, so no header check is
        // needed.
        if (EmptyUtils.isEmptyCollection(coupons))
            return;
        IddaaCouponListItemModel coupon = coupons.get(position);

        Bundle bundle = new Bundle();
        // The detail screen is identified by couponId rather than barcode, with isSavedCoupon true
        // and izle false.
        bundle.putLong("couponId", coupon.getCouponID());
        ShareTool.saveCoupon(getSharedPreferences(), "selected_coupon_from_list", coupon);
        bundle.putBoolean("isSavedCoupon", true);
        bundle.putString("token", MemberManager.getInstance().getToken());
        bundle.putInt("cbsProviderId", coupon.getCbsProviderId());
        bundle.putBoolean("izle", false);
        bundle.putString("couponStatus", getCacheKey());
        SavedCouponDetailFragmentV2 fragment = SavedCouponDetailFragmentV2.newInstance(bundle);
        // Nothing is cached when there is no activity or no fragment, so a snapshot exists only if
        // the detail screen was actually added.
        if (getActivity() == null || fragment == null) {
            return;
        }
        addFragment(fragment, true);
        CacheManager.getInstance().getCache().put(getCacheKey() + "pageNo", pageNo);
        // Only pageNo and the list are stored. restoreFromCache reads exactly these two keys and
        // unboxes pageNo, so both must be present.
        CacheManager.getInstance().getCache().put(getCacheKey(), coupons);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void restoreFromCache() {
        List<IddaaCouponListItemModel> fromCache = (List<IddaaCouponListItemModel>) CacheManager.getInstance().getCache().get(getCacheKey());
        pageNo = (int) CacheManager.getInstance().getCache().get(getCacheKey() + "pageNo");
        showCoupons(fromCache);
        // The snapshot is cleared after it is shown, so it serves a single return from the detail
        // screen.
        clear();
    }

    protected void showCoupons(List<IddaaCouponListItemModel> couponList) {
        // Assigned before createAdapter runs, because createAdapter reads this.coupons.
        this.coupons = couponList;
        if (this.adapter == null) {
            // First time
            createAdapter();
        } else {
            // A null list leaves the adapter's items as they were and only triggers a refresh.
            if (couponList != null) {
                adapter.setCoupons(this.coupons);
            }
            adapter.notifyDataSetChanged();
        }
        updateEmptyState(EmptyUtils.isEmptyCollection(couponList));
    }

    @Override
    protected void createAdapter() {
        adapter = new SavedCouponsAdapter(getContext(), coupons, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Check events are ignored on this screen.
     */
    @Override
    public void onCouponChecked(CheckedTextView textView, String barcode) {
        //do nothing
    }

    @Override
    public void fetchCoupons(int pageNo) {
        // A page-1 request clears showProgressOnRequest, so showProgress runs only once.
        if (pageNo == 1) {
            SystemManager.showProgressOnRequest = false;
            showProgress();
        }
        // Cancelling the previous Retrofit call before enqueueing the next leaves at most one
        // request from this fragment in flight.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        if (SystemManager.showProgressOnRequest) {
            showProgress();
        }
        // The request uses the pageNo field, not the argument, which only controls the progress
        // handling above.
        pendingCall = GarnofenApplication.getInstance().getWebApi().getIddaaCoupons(getMemberToken(), this.pageNo);
        pendingCall.enqueue(couponsCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        this.setRefreshListener(refreshListener);
        // couponsCallback in this class does not report failures to the stored listener.
        fetchCoupons(1);
    }

    /**
     * Subclasses must override getCacheKey, whose body throws a NullPointerException, and
     * getEmptyText, onListScrolled and clearData, which throw AbstractMethodError. initViews and
     * loadInitialData call them.
     */
    @Override
    protected String getCacheKey() {
        throw null;
    }

    protected String getEmptyText() {
        throw new AbstractMethodError();
    }

    protected void onListScrolled() {
        throw new AbstractMethodError();
    }

    protected void clearData() {
        throw new AbstractMethodError();
    }
}
