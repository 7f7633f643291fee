/*
 * Retrofit declarations for iddaa coupon features: played and saved coupon lists, coupon details,
 * calculation, saving, sharing, deletion and multiplication options. Each call sends version: 1
 * and returns a Call whose body is a BaseModel wrapper. All of them take the Token header except
 * the editor coupon detail lookup.
 */
package com.garnofen.webapi.iddaa;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.ShareIddaaCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponShareModel;
import com.garnofen.webapi.livescore.model.FavoriteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IddaaApi {

    @GET("/Iddaa/GetEditorCouponDetailV2")
    @Headers("version: 1")
    Call<BaseModel<CouponDetailModel>> getEditorCouponDetail(@Query("couponId") int couponId);

    @GET("Iddaa/GetMultiplicationOptions")
    @Headers("version: 1")
    Call<BaseModel<List<Integer>>> getMultiplicationOptions(@Header("Token") String token);

    @GET("Iddaa/GetSavedCouponListV2")
    @Headers("version: 1")
    Call<BaseModel<IddaaCouponListModel>> getSavedCouponList(@Header("Token") String token, @Query("pageNo") int pageNo);

    /**
     * Deletion is a GET with the coupon number as a query parameter. No body is sent, and the
     * wrapper carries no data.
     */
    @GET("Iddaa/DeleteSavedCoupon")
    @Headers("version: 1")
    Call<BaseModel<Void>> deleteSavedCoupon(@Header("Token") String token, @Query("couponNo") long couponNo);

    /**
     * A saved coupon is addressed by a numeric id, while getCouponDetail takes a barcode String.
     * Both also send a cbsProviderId.
     */
    @GET("/Iddaa/GetSavedCouponDetailV2")
    @Headers("version: 1")
    Call<BaseModel<CouponDetailModel>> getSavedCouponDetail(@Header("Token") String token, @Query("savedCouponId") long couponNo, @Query("cbsProviderId") int cbsProviderId);

    @Headers("version: 1")
    @POST("Iddaa/CalculateV2")
    Call<BaseModel<IddaaCouponV2>> calculateCoupon(@Header("Token") String token, @Body IddaaCouponV2 coupoRequestModel);

    /**
     * The coupon goes in the body and its name goes in the query string. Retrofit URL-encodes the
     * name and leaves it out when it is null.
     */
    @Headers("version: 1")
    @POST("Iddaa/SaveCouponV2")
    Call<BaseModel<Void>> saveCoupon(@Header("Token") String token, @Body IddaaCouponV2 coupon, @Query("couponName") String couponName);


    @Headers("version: 1")
    @POST("Iddaa/ShareCouponV2")
    Call<BaseModel<Void>> shareCoupon(@Header("Token") String token, @Body ShareIddaaCouponRequestModel shareCouponModel);

    /**
     * The enum value goes through Retrofit's string conversion, which by default uses toString().
     * pageNo selects the page, as in getSavedCouponList.
     */
    @GET("Iddaa/GetCouponListV3")
    @Headers("version: 1")
    Call<BaseModel<IddaaCouponListModel>> getCouponList(@Header("Token") String token, @Query("couponResultType") IddaaCouponResultType couponResultType, @Query("pageNo") int pageNo);

    @GET("/Iddaa/GetCouponMatches")
    @Headers("version: 1")
    Call<BaseModel<List<FavoriteModel>>> getCouponMatches(@Header("Token") String token, @Query("couponNo") String couponBarcode);

    /**
     * The barcode is sent as couponNo. getCouponShareUri sends the same kind of value as
     * couponBarcode.
     */
    @GET("/Iddaa/GetCouponDetailV2")
    @Headers("version: 1")
    Call<BaseModel<CouponDetailModel>> getCouponDetail(@Header("Token") String token, @Query("couponNo") String couponBarcode, @Query("cbsProviderId") int cbsProviderId);

    @GET("/Iddaa/GetCouponShareUri")
    @Headers("version: 1")
    Call<BaseModel<CouponShareModel>> getCouponShareUri(@Header("Token") String token, @Query("couponBarcode") String couponNo, @Query("isSavedCoupon") boolean isSaved);
}
