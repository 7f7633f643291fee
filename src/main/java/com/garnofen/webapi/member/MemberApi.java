/*
 * Declares the Retrofit endpoints for member accounts: sign-up, login and logout, activation,
 * password change, contracts and consent flags, notices and member actions. Each method only
 * builds a Call, and nothing is sent until the caller runs execute or enqueue. The response is
 * parsed into BaseModel around the typed payload. Calls made for a signed-in member pass the
 * session token in the Token header, and every endpoint also sends the fixed version header.
 */
package com.garnofen.webapi.member;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.member.model.ActivisonRequest;
import com.garnofen.webapi.member.model.ActivisonRequestWithMessage;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.member.model.ContractList;
import com.garnofen.webapi.member.model.FirstUpdateDataModel;
import com.garnofen.webapi.member.model.FirstUpdateRequestModel;
import com.garnofen.webapi.member.model.LoginRequest;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.MemberSaveRequestModel;
import com.garnofen.webapi.member.model.SavePersonalDataProtectionRequest;
import com.garnofen.webapi.member.model.UpdatePasswordRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MemberApi {

    /**
     * Paths here start with a slash, so Retrofit resolves them against the host root of the base
     * URL and drops any path the base URL carries.
     */
    @Headers("version: 1")
    @GET("/Member/GetContract")
    Call<BaseModel<Contract>> getContract(@Query("label") String label);

    @Headers("version: 1")
    @GET("/Member/GetLastContract")
    Call<BaseModel<Contract>> getLastContract();

    @Headers("version: 1")
    @GET("/Member/GetLastContractV2")
    Call<BaseModel<ContractList>> getLastContractV2(@Header("Token") String token);

    @Headers("version: 1")
    @GET("/Member/Get")
    Call<BaseModel<MemberModel>> getMember(@Header("Token") String token);

    @Headers("version: 1")
    @GET("/Member/GetFirstUpdateData")
    Call<BaseModel<FirstUpdateDataModel>> getFirstUpdateData(@Header("Token") String token);

    @Headers("version: 1")
    @GET("/Member/GetUnSafePasswordStatus")
    Call<BaseModel<Integer>> getUnSafePasswordStatus(@Header("Token") String token);

    @Headers("version: 1")
    @POST("/Member/ActivateUserAccount")
    Call<BaseModel<String>> activateUserAccount(@Body ActivisonRequest request);

    @Headers("version: 1")
    @POST("/Member/SendActivationMessage")
    Call<BaseModel<String>> sendActivationMessage(@Body ActivisonRequestWithMessage request);

    @Headers("version: 1")
    @POST("/Member/UpdatePassword")
    Call<BaseModel> updatePassword(@Header ("Token") String token, @Body UpdatePasswordRequest updatePasswordRequest);

    @Headers("version: 1")
    @POST("/Member/Login")
    Call<BaseModel<MemberModel>> login(@Body LoginRequest request);

    @Headers("version: 1")
    @POST("/Member/SaveOrUpdateV3")
    Call<BaseModel<MemberModel>> saveOrUpdateV3(@Body MemberSaveRequestModel request);

    @Headers("version: 1")
    @POST("/Member/Logout")
    Call<BaseModel> logout(@Header ("Token") String token, @Body LogoutRequest request);

    @Headers("version: 1")
    @POST("/Member/FirstUpdate")
    Call<BaseModel> firstUpdate(@Header("Token") String token, @Body FirstUpdateRequestModel body);

    @Headers("version: 1")
    @POST("/Member/UpdateNoticeShown")
    Call<BaseModel<Object>> updateNoticeShown(@Header ("Token") String token, @Query ("memberId") int memberId, @Query ("noticeId") int noticeId);

    @Headers("version: 1")
    @POST("/Member/AcceptContractV4")
    Call<BaseModel> acceptContractV4(@Header("Token") String token, @Query("contractId") int contractId, @Query("isPersonalDataProtect") String isPersonalDataProtect, @Query("allowSharePersonalDataProtect") String allowSharePersonalDataProtect);

    @Headers("version: 1")
    @POST("/Member/SaveKvkPopupLog")
    Call<BaseModel> saveKvkPopupLog(@Header("Token") String token, @Body SavePersonalDataProtectionRequest body);

    @Headers("version: 1")
    @POST("/Member/CheckKvkPopup")
    Call<BaseModel<Object>> checkKvkPopup(@Header("Token") String token);

    @Headers("version: 1")
    @POST("/Member/SavePersonalDataProtection")
    Call<BaseModel> savePersonalDataProtection(@Header("Token") String token, @Body SavePersonalDataProtectionRequest body);

    @Headers("version: 1")
    @POST("/Member/VerifyMemberCode")
    Call<BaseModel<Object>> verifyMemberCode(@Header("Token") String token, @Query("memberCode") int memberCode, @Query("verificationCode") int verificationCode);

    @Headers("version: 1")
    @POST("/Member/PostMemberAction")
    Call<BaseModel> postMemberAction(@Query("memberAction") String memberAction, @Query("memberId") int memberId, @Query("deviceId") String deviceId, @Header("Token") String token);
}
