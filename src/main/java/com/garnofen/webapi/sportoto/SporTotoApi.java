/*
 * Retrofit declarations for the coupon game service: calculating a coupon, reading multiplication
 * options, paging played coupons, fetching one coupon's detail, listing active games and
 * cancelling a coupon. Every call adds a version: 1 header, all but calculate pass the session
 * token in a Token header, and each result comes wrapped in BaseModel.
 */
package com.garnofen.webapi.sportoto;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.garnofen.webapi.sportoto.model.PageableSporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoProgramMatchListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SporTotoApi {

    @Headers({"version: 1"})
    @POST("SporToto/Calculate")
    Call<BaseModel<SporTotoCoupon>> calculate(@Body SporTotoCoupon sporTotoCoupon);

    @Headers({"version: 1"})
    @GET("SporToto/GetMultiplicationOptions")
    Call<BaseModel<int[]>> getMultiplicationOptions(@Header("Token") String token);

    @Headers({"version: 1"})
    @GET("SporToto/GetCouponsV2")
    Call<BaseModel<PageableSporTotoCoupon>> getCoupons(@Header("Token") String token, @Query("couponResultType") CouponResultType couponResultType, @Query("pageNo") int pageNo);

    @Headers({"version: 1"})
    @GET("SporToto/GetCouponDetailV2")
    Call<BaseModel<SporTotoCoupon>> getCouponDetail(@Header("Token") String token, @Query("couponNo") String couponNo);

    @Headers({"version: 1"})
    @GET("SporToto/GetActiveGameListV2")
    Call<BaseModel<SporTotoProgramMatchListResponse>> getActiveGameList(@Header("Token") String token);

    @Headers({"version: 1"})
    @GET("SporToto/Cancel")
    Call<BaseModel<SporTotoCoupon>> cancelCoupon(@Header("Token") String token, @Query("couponNo") String couponNo);

}
