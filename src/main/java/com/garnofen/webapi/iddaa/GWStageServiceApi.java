/*
 * Retrofit calls that submit betting coupons: validating, playing and cancelling iddaa coupons,
 * and playing and cancelling Spor Toto coupons. Each is authenticated by the Token header and
 * answers with a BaseModel wrapper. Iddaa paths start with a slash, while the Spor Toto paths are
 * relative to the base URL's path and also send version: 1.
 */
package com.garnofen.webapi.iddaa;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponBetDelayRequestModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponCancelResponse;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponPlayResponse;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CancelCouponRequestModel;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoPlayResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GWStageServiceApi {


    @POST("/api/Iddaa/Validate")
    Call<BaseModel<IddaaCouponPlayResponse>> validateCoupon(@Header("Token") String token, @Body IddaaCouponBetDelayRequestModel iddaaCouponBetDelayRequestModel);

    @POST("/api/Iddaa/Play")
    Call<BaseModel<IddaaCouponPlayResponse>> playCoupon(@Header("Token") String token, @Body IddaaCouponRequestModel iddaaCouponRequestModel);

    @POST("/api/Iddaa/Cancel")
    Call<BaseModel<IddaaCouponCancelResponse>> cancelIddaaCoupon(@Header("Token") String token, @Body CancelCouponRequestModel cancelCouponRequestModel);


    /**
     * The caller's address replaces the base URL, and the map becomes the request body through the
     * configured converter. The Void payload means only the wrapper's own fields come back.
     */
    @POST
    Call<BaseModel<Void>> postToUrl(@Url String url, @Body HashMap<String,Object> body);


    /**
     * The coupon travels inside a map, so the body is an object keyed by the caller's chosen names
     * rather than the coupon itself.
     */
    @Headers("version: 1")
    @POST("api/Sportoto/Play")
    Call<BaseModel<SporTotoPlayResponse>> playSporTotoCoupon(@Header("Token") String token,@Body HashMap<String,SporTotoCoupon> couponHashMap);

    @Headers("version: 1")
    @POST("api/SporToto/Cancel")
    Call<BaseModel<SporTotoCoupon>> cancelSporTotoCoupon(@Header("Token") String token, @Body CancelCouponRequestModel cancelCouponRequestModel);
}
