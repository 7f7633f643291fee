/*
 * Shows one result category of the member's coupons as a paged list and opens a coupon's detail
 * screen when it is tapped. fetchCoupons enqueues a request for the page held in the pageNo field.
 * couponsCallback merges each response into the shared coupons list, puts any pending coupons
 * under a "" header at the top, and passes the list and marginPosition to showCoupons, which
 * builds or refreshes the MyCouponsAdapter. Tapping a coupon saves coupons, pageNo and
 * marginPosition in CacheManager under getCacheKey(), and restoreFromCache shows that snapshot on
 * the next loadInitialData. Auth errors lead to a silent re-login or the LoginRequired screen, and
 * ticking a coupon calls the favorites endpoint.
 */
package com.garnofen.ui.tabstack.mycoupons.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckedTextView;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.cache.CacheManager;
import com.garnofen.ui.tabstack.mycoupons.adapters.MyCouponsAdapter;
import com.garnofen.ui.tabstack.mycoupons.interfaces.IDDAA_CouponsListener;
import com.garnofen.ui.tabstack.other.LoginRequired;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.Favorites;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListItemModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListModel;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.garnofen.webapi.livescore.model.FavoriteModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseCouponListFragmentV2 extends BaseMyCouponListFragmentV2 implements IDDAA_CouponsListener {

    /**
     * Built lazily by createAdapter; showCoupons treats null as "not built yet" and creates it on
     * the first call.
     */
    protected MyCouponsAdapter adapter;
    /**
     * Mixed list of IddaaCouponListItemModel entries that, once pending coupons arrive, also holds
     * a "" header string at index 0. Any code that casts items must not reach that header.
     */
    List<Object> coupons = new ArrayList<>();
    /**
     * Passed to the adapter alongside the list. It is set when the pending-coupon block is
     * inserted and is saved in and restored from the cache snapshot.
     */
    int marginPosition;

    /**
     * One callback instance is shared by every fetchCoupons call, so all pages land in the same
     * list in the order their responses arrive.
     */
    GarnofenCallback couponsCallback = new GarnofenCallback<BaseModel<IddaaCouponListModel>>() {

        @Override
        public void onSuccess(Call<BaseModel<IddaaCouponListModel>> call, Response<BaseModel<IddaaCouponListModel>> response) {
            if (response != null && response.body() != null) {
                removeNoInternetFragment();
                IddaaCouponListModel couponListModel = response.body().getData();
                // This local coupons shadows the field, which is reached through
                // BaseCouponListFragmentV2.this below.
                List<IddaaCouponListItemModel> coupons = couponListModel.couponList;
                // When index 0 holds the "" header, the instanceof test fails and the page is
                // appended without the barcode check. Example: if the list starts with barcode A
                // and the new page also starts with A, the page counts as a repeat and is dropped.
                if (BaseCouponListFragmentV2.this.coupons.size() > 0 && coupons.size() > 0) {
                    // add the page only if it does not repeat the first coupon of the list
                    if (!(BaseCouponListFragmentV2.this.coupons.get(0) instanceof IddaaCouponListItemModel) ||
                            !((IddaaCouponListItemModel) BaseCouponListFragmentV2.this.coupons.get(0)).getBarcode().equals(coupons.get(0).getBarcode()))
                        BaseCouponListFragmentV2.this.coupons.addAll(coupons);
                } else {
                    BaseCouponListFragmentV2.this.coupons.addAll(coupons);
                }
                // Pending coupons are inserted at most once per list. After the first insertion,
                // index 0 is the "" header, neither branch matches, and later pages skip this
                // block.
                if (!EmptyUtils.isEmptyCollection(couponListModel.getPossiblePendingCouponsList())) {
                    // pending coupons go on top, below an empty string used as their header
                    if (EmptyUtils.isEmptyCollection(BaseCouponListFragmentV2.this.coupons)) {
                        // The pending items are added first and the header is then inserted at 0,
                        // so the header ends up above them.
                        BaseCouponListFragmentV2.this.coupons.addAll(couponListModel.getPossiblePendingCouponsList());
                        BaseCouponListFragmentV2.this.coupons.add(0, "");
                        // This branch runs only when the existing list and the new page are both
                        // empty. The result is ["", p1, ...] with marginPosition 0.
                        marginPosition = 0;
                    } else if (BaseCouponListFragmentV2.this.coupons.get(0) instanceof IddaaCouponListItemModel) {
                        BaseCouponListFragmentV2.this.coupons.addAll(0, couponListModel.getPossiblePendingCouponsList());
                        BaseCouponListFragmentV2.this.coupons.add(0, "");
                        // Example: three pending coupons over existing items give ["", p1, p2, p3,
                        // c1, ...] and marginPosition 4, the index of the first regular coupon.
                        marginPosition = couponListModel.getPossiblePendingCouponsList().size() + 1;
                    }
                }
                // The field list itself is passed, so the assignment inside showCoupons keeps the
                // same reference.
                showCoupons(BaseCouponListFragmentV2.this.coupons, marginPosition);
            }
        }

        @Override
        public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errors, BaseModel<IddaaCouponListModel> model) {
            // A response that arrives after the fragment has left its activity is dropped here,
            // before any UI call.
            if (!isAdded() || isDetached()) {
                return;
            }

            // error 1201 still shows the coupons loaded so far
            if (!EmptyUtils.isEmptyCollection(errors) && errors.get(0).getCode().equalsIgnoreCase("1201")) {
                showCoupons(coupons, marginPosition);
            } else {
                if (getRefreshListener() != null) {
                    // Reports the failure to the listener stored by onRefreshListener. Loads
                    // started some other way may have no listener, hence the null check.
                    getRefreshListener().onRefreshFailed();
                }
                handleApiErrors(errors, code, true);
            }
        }

        @Override
        public void onAuthError(int errorCode, GarnofenApiError errors) {
            // With stored credentials the login is retried silently, and loginCallback's success
            // case calls fetchCoupons(1). Without them, the LoginRequired screen is added instead.
            if (MemberManager.getInstance().hasSavedCredentials()) {
                LoginHelper.login(getContext(), loginCallback, 116);
            } else {
                addFragment(LoginRequired.newInstance(125), false);
            }
        }

        @Override
        public void onDismissDialog() {
            // Hides the progress that fetchCoupons showed for this request.
            hideProgress();
        }
    };

    /**
     * Subclasses must override getResultType, isWatchOnly and getCacheKey, because these bodies
     * throw a NullPointerException. fetchCoupons, onCouponClicked and the cache calls all depend
     * on them.
     */
    protected IddaaCouponResultType getResultType() {
        throw null;
    }

    protected boolean isWatchOnly() {
        throw null;
    }

    @Override
    protected String getCacheKey() {
        throw null;
    }

    /**
     * getEmptyText, onListScrolled and clearData throw AbstractMethodError here, so each concrete
     * list must override them. initViews calls getEmptyText while the view is being created.
     */
    protected String getEmptyText() {
        throw new AbstractMethodError();
    }

    @Override
    public void onCouponClicked(int position) {
        // An empty list gives nothing to open. Otherwise position must index a coupon item,
        // because the "" header would fail the cast below.
        if (EmptyUtils.isEmptyCollection(coupons))
            return;
        IddaaCouponListItemModel c = (IddaaCouponListItemModel) coupons.get(position);

        Bundle bundle = new Bundle();
        // The detail screen is identified by barcode here, unlike the saved-coupon list, which
        // passes couponId.
        bundle.putString("couponNo", c.getBarcode());
        ShareTool.saveCoupon(getSharedPreferences(), "selected_coupon_from_list", c);
        bundle.putBoolean("isSavedCoupon", false);
        bundle.putString("token", MemberManager.getInstance().getToken());
        bundle.putBoolean("izle", isWatchOnly());
        bundle.putString("couponStatus", getCacheKey());
        bundle.putInt("cbsProviderId", c.getCbsProviderId());
        CouponDetailFragmentV2 fragment = CouponDetailFragmentV2.newInstance(bundle);
        if (fragment != null) {
            addFragment(fragment, true);
            // The snapshot is written only after the detail fragment is added. On return,
            // loadInitialData finds the getCacheKey() entry and calls restoreFromCache instead of
            // refetching. All three keys are written together because restoreFromCache unboxes
            // each of them.
            CacheManager.getInstance().getCache().put(getCacheKey() + "pageNo", pageNo);
            CacheManager.getInstance().getCache().put(getCacheKey(), coupons);
            CacheManager.getInstance().getCache().put(getCacheKey() + "marginPosition", marginPosition);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void restoreFromCache() {
        // All three entries must be present. The int casts unbox, so a missing pageNo or
        // marginPosition entry throws a NullPointerException.
        List<Object> fromCache = (List<Object>) CacheManager.getInstance().getCache().get(getCacheKey());
        pageNo = (int) CacheManager.getInstance().getCache().get(getCacheKey() + "pageNo");
        marginPosition = (int) CacheManager.getInstance().getCache().get(getCacheKey() + "marginPosition");
        showCoupons(fromCache, marginPosition);
        // The snapshot is cleared after it is shown. In LostCouponsFragmentV2, clear() removes the
        // list and pageNo entries, so the next loadInitialData goes back to the server.
        clear();
    }

    protected void showCoupons(List<Object> couponList, int marginPosition) {
        // If onCreateView has not run yet, recyclerView is null and the list is neither stored nor
        // shown.
        if (recyclerView == null)
            return;
        // The given list becomes the fragment's list, so later pages from couponsCallback append
        // to it. Example: restoreFromCache passes the cached list, and that list then receives the
        // next page.
        this.coupons = couponList;
        // createAdapter reads this.coupons, which is why the assignment above must come first.
        if (this.adapter == null) {
            // First time
            createAdapter();
        } else {
            // A null list skips updateItems but still refreshes the adapter and updates the empty
            // state.
            if (couponList != null)
                adapter.updateItems(this.coupons, marginPosition);
            adapter.notifyDataSetChanged();
        }
        updateEmptyState(EmptyUtils.isEmptyCollection(couponList));
    }

    @Override
    protected void createAdapter() {
        // The fragment is passed as the adapter's listener, so taps and checks come back as
        // onCouponClicked and onCouponChecked.
        adapter = new MyCouponsAdapter(getContext(), coupons, isWatchOnly(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCouponChecked(CheckedTextView textView, String barcode) {
        toggleFavorite(textView, barcode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides progress when the view is torn down, whether or not a request is still running.
        hideProgress();
    }

    @Override
    public void fetchCoupons(int pageNo) {
        // A page-1 request sets showProgressOnRequest to false, so showProgress runs once here and
        // the check below is skipped.
        if (pageNo == 1) {
            SystemManager.showProgressOnRequest = false;
            showProgress();
        }
        if (SystemManager.showProgressOnRequest) {
            showProgress();
        }
        // The page requested is the pageNo field, not the argument; the argument only decides the
        // progress handling above. To page forward, a caller raises the field first:
        // LostCouponsFragmentV2 increments pageNo and then passes -1.
        Call<BaseModel<IddaaCouponListModel>> call = GarnofenApplication.getInstance().getWebApi().getIddaaCouponsByResult(getMemberToken(), getResultType(), this.pageNo);
        call.enqueue(couponsCallback);
    }

    protected void onListScrolled() {
        throw new AbstractMethodError();
    }

    protected void clearData() {
        throw new AbstractMethodError();
    }

    private void toggleFavorite(CheckedTextView textView, String couponNo) {
        // A non-empty reply is stored through Favorites.addFavorites. An empty reply shows an
        // alert and inverts the checkbox.
        Call<BaseModel<List<FavoriteModel>>> markFavorite = GarnofenApplication.getInstance().getWebApi().getFavorites(getMemberToken(), couponNo);
        showProgress();
        markFavorite.enqueue(new GarnofenCallback<BaseModel<List<FavoriteModel>>>() {
            @Override
            public void onSuccess(Call<BaseModel<List<FavoriteModel>>> call, Response<BaseModel<List<FavoriteModel>>> response) {
                if (response == null || response.body() == null) {
                    // A missing body returns without touching the checkbox.
                    return;
                }

                List<FavoriteModel> list = response.body().getData();
                if (list != null && list.size() > 0) {
                    Favorites.addFavorites(getContext(), couponNo, list);
                } else {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(R.string.secmis_oldugunuz_kuponda_takip_edebileceginiz_mac_bulunmamaktadir)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }
                    // Every failure path (empty reply, auth error, API error, onFail) inverts
                    // textView's checked state exactly once.
                    textView.setChecked(!textView.isChecked());
                }
            }

            @Override
            public void onAuthError(int errorCode, GarnofenApiError errors) {
                if (getActivity() != null && !getActivity().isFinishing())
                    showErrorDialog(-1, null, getString(R.string.secmis_oldugunuz_kuponda_takip_edebileceginiz_mac_bulunmamaktadir));
                textView.setChecked(!textView.isChecked());
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> apiErrors, BaseModel<List<FavoriteModel>> data) {
                if (apiErrors != null && apiErrors.size() > 0) {
                    GarnofenApiError apiError = apiErrors.get(0);
                    if (apiError != null && !TextUtils.isEmpty(apiError.getMessage()))
                        showErrorDialog(-1, null, apiError.getMessage());
                    else
                        showErrorDialog(-1, null, getString(R.string.islem_basarisiz));
                } else {
                    if (!Utility.isNetworkAvailable(getContext())) {
                        showErrorDialog(-1, null, getString(R.string.internet_yok));
                        textView.setChecked(!textView.isChecked());
                        // The early return keeps the inversion at the end of this method from
                        // running a second time, which would leave the checkbox unchanged.
                        return;
                    } else
                        showErrorDialog(-1, null, getString(R.string.islem_basarisiz));
                }
                textView.setChecked(!textView.isChecked());
            }

            @Override
            public void onFail(Call<BaseModel<List<FavoriteModel>>> call, Throwable t) {
                showErrorDialog(-1, null, getString(R.string.islem_basarisiz));
                textView.setChecked(!textView.isChecked());
            }

            @Override
            public void onDismissDialog() {
                hideProgress();
            }
        });

    }

    public interface MyCouponsRefreshListener {
    }

    @Override
    public void onRefreshListener(BaseTabFragment.RefreshListener refreshListener) {
        // The stored listener is the one couponsCallback notifies through onRefreshFailed when a
        // load fails.
        this.setRefreshListener(refreshListener);
        fetchCoupons(1);
    }
}
