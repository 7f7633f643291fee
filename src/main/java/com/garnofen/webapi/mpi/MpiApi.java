/*
 * Declares the Retrofit endpoints for the Mpi draw: the active draw and prize list, random coupons
 * to choose from, reserving, selling and releasing coupons, and the member's coupons and past
 * draws with their winning status. Methods return Calls that have not run yet, and their bodies
 * unwrap into BaseModel. Member-specific calls take the session token in the Token header.
 */
package com.garnofen.webapi.mpi;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.mpi.model.MpiCoupon;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiCouponResultInfo;
import com.garnofen.webapi.mpi.model.MpiDraw;
import com.garnofen.webapi.mpi.model.MpiDrawInfo;
import com.garnofen.webapi.mpi.model.MpiMemberCouponsWrapper;
import com.garnofen.webapi.mpi.model.MpiPrize;
import com.garnofen.webapi.mpi.model.MpiTransactionRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MpiApi {

    /**
     * Paths have no leading slash, so Retrofit appends them to the path of the base URL. drawId,
     * pageSize and pageNo are boxed Integers, and passing null omits that parameter. winningStatus
     * goes out through MpiCouponResult.toString, which gives its number, so WIN becomes
     * winningStatus=1.
     */
    @Headers("version: 1")
    @GET("Mpi/GetMemberCoupons")
    Call<BaseModel<MpiMemberCouponsWrapper>> getMemberCoupons(@Header("Token") String token, @Query ("drawId") Integer drawId, @Query ("winningStatus") MpiCouponResult result, @Query ("pageSize") Integer pageSize, @Query ("pageNo") Integer pageNo);

    @Headers("version: 1")
    @GET("Mpi/GetMemberSuperDrawCoupons")
    Call<BaseModel<MpiMemberCouponsWrapper>> getMemberSuperDrawCoupons(@Header("Token") String token, @Query ("drawId") Integer drawId, @Query ("winningStatus") MpiCouponResult result, @Query ("pageSize") Integer pageSize, @Query ("pageNo") Integer pageNo);

    @Headers("version: 1")
    @GET("Mpi/GetMpiSharedCouponDetail")
    Call<BaseModel<MpiMemberCouponsWrapper>> getMpiSharedCouponDetail( @Header("Token") String token,@Query("Id") Integer Id, @Query("Page") Integer Page);

    @Headers("version: 1")
    @GET("Mpi/GetActiveDraw")
    Call<BaseModel<MpiDraw>> getActiveDraw();

    @Headers("version: 1")
    @GET("Mpi/GetPrizeList")
    Call<BaseModel<List<MpiPrize>>> getPrizeList();

    @Headers("version: 1")
    @GET("Mpi/GetRandomCoupons")
    Call<BaseModel<List<MpiCoupon>>> getRandomCoupons(@Query("count") int count);

    @Headers("version: 1")
    @GET("Mpi/CheckCouponWinningStatus")
    Call<BaseModel<MpiCouponResultInfo>> checkCouponWinningStatus(@Query("drawId") Integer drawId, @Query("couponNo") String couponNo);

    @Headers("version: 1")
    @POST("Mpi/ReserveCouponV2")
    Call<BaseModel<MpiTransactionRequest>> reserveCouponV2(@Header("Token") String token, @Body MpiTransactionRequest request);

    @Headers("version: 1")
    @POST("Mpi/SellCouponV2")
    Call<BaseModel<MpiTransactionRequest>> sellCouponV2(@Header("Token") String token, @Body MpiTransactionRequest request);

    @Headers("version: 1")
    @POST("Mpi/ReleaseCoupon")
    Call<BaseModel<MpiTransactionRequest>> releaseCoupon(@Header("Token") String token, @Query("couponId") int couponId, @Body MpiTransactionRequest request);

    @Headers("version: 1")
    @GET("Mpi/GetLastNSuperDrawByMemberId")
    Call<BaseModel<List<MpiDrawInfo>>> getLastNSuperDrawByMemberId(@Header("Token") String token, @Query ("winningStatus") MpiCouponResult result);

    @Headers("version: 1")
    @GET("Mpi/GetLastNDrawByMemberId")
    Call<BaseModel<List<MpiDrawInfo>>> getLastNDrawByMemberId(@Header("Token") String token, @Query ("winningStatus") MpiCouponResult result);

    @Headers("version: 1")
    @GET("Mpi/GetDrawListLastYear")
    Call<BaseModel<List<MpiDrawInfo>>> getDrawListLastYear();
}
