package com.garnofen.ui.tabstack.basketcoupon.fragments;

import com.garnofen.webapi.basemodel.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Callback of the coupon view log that BasketCouponLogger sends after a play. The log is a side
 * record, so its outcome never reaches the screen; a rejected or failed log is only written to
 * the app log.
 */
class CouponLogCallback implements Callback<BaseModel<Void>> {

    @Override
    public void onResponse(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response) {
        if (!response.isSuccessful()) {
            Timber.w("Coupon log rejected with HTTP %d", response.code());
        }
    }

    @Override
    public void onFailure(Call<BaseModel<Void>> call, Throwable t) {
        Timber.w(t, "Coupon log could not be sent");
    }
}
