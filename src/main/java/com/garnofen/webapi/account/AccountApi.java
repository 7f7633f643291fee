/*
 * Declares the account endpoints as a Retrofit service interface. Retrofit builds the
 * implementation, and each method returns an unexecuted Call whose response body is parsed into
 * BaseModel wrapping the model type. Every method sends the fixed header version: 1, and all but
 * getBankList also send the caller's token in a Token header. Paths start with a slash, so they
 * resolve from the host root rather than from any path in the base URL. Nothing goes over the
 * network until the caller executes or enqueues the returned Call.
 */
package com.garnofen.webapi.account;

import com.garnofen.webapi.account.model.BankListItem;
import com.garnofen.webapi.account.model.CreateMessageRequestModel;
import com.garnofen.webapi.account.model.DrawMoneyRequestModel;
import com.garnofen.webapi.account.model.GetMemberBalanceDetailInfo;
import com.garnofen.webapi.account.model.MemberBankAccountListItem;
import com.garnofen.webapi.account.model.MemberBankAccountRequestModel;
import com.garnofen.webapi.account.model.MessageDetail;
import com.garnofen.webapi.account.model.Messages;
import com.garnofen.webapi.account.model.WithdrawRequestListItem;
import com.garnofen.webapi.account.model.WithdrawRequestModel;
import com.garnofen.webapi.basemodel.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    /**
     * The only call here without a Token header, so the bank list can be fetched before a member
     * token is known.
     */
    @GET("/Account/GetBankList")
    @Headers("version: 1")
    Call<BaseModel<List<BankListItem>>> getBankList();

    @GET("/Account/GetMemberBalanceDetailInfo")
    @Headers("version: 1")
    Call<BaseModel<GetMemberBalanceDetailInfo>> getMemberBalanceDetailInfo(@Header("Token") String token);

    @GET("/Account/GetMessageDetails")
    @Headers("version: 1")
    Call<BaseModel<MessageDetail>> getMessageDetails(@Header("Token") String token, @Query("messageId") int messageId);

    @POST("/Account/CreateMessage")
    @Headers("version: 1")
    Call<BaseModel<Void>> createMessage(@Header("Token") String token, @Body CreateMessageRequestModel body);


    /**
     * The payload type is Object, so Gson leaves whatever the server returns as generic maps,
     * lists or primitives rather than a typed model.
     */
    @POST("/Account/DrawMoney")
    @Headers("version: 1")
    Call<BaseModel<Object>> drawMoney(@Header("Token") String token, @Body DrawMoneyRequestModel body);



    @POST("/Account/AddMemberBankAccount")
    @Headers("version: 1")
    Call<BaseModel<Void>> addMemberBankAccount(@Header("Token") String token, @Body MemberBankAccountRequestModel body);

    /**
     * messageStatus is sent as text, and the Java parameter page goes out under the query name
     * pageNo. A null messageStatus is left out of the URL.
     */
    @GET("/Account/GetMessages")
    @Headers("version: 1")
    Call<BaseModel<Messages>> getMessages(@Header("Token") String token, @Query("messageStatus") String messageStatus, @Query("pageNo") int page);

    @GET("/Account/GetWithdrawRequestList")
    @Headers("version: 1")
    public Call<BaseModel<List<WithdrawRequestListItem>>> getWithdrawRequestList(@Header("Token") String token);

    /**
     * Cancelling and removing use GET with the id as a query parameter, so the change is requested
     * by a URL such as /Account/CancelWithdrawRequest?id=42.
     */
    @GET("/Account/CancelWithdrawRequest")
    @Headers("version: 1")
    Call<BaseModel<Void>> cancelWithdrawRequest(@Header("Token") String token, @Query("id") int id);

    @POST("/Account/UpdateMemberBankAccount")
    @Headers("version: 1")
    Call<BaseModel<Void>> updateMemberBankAccount(@Header("Token") String token, @Body MemberBankAccountRequestModel body);

    @GET("/Account/GetWithdrawRequestModel")
    @Headers("version: 1")
    Call<BaseModel<WithdrawRequestModel>> getWithdrawRequestModel(@Header("Token") String token);

    @GET("/Account/RemoveMemberBankAccount")
    @Headers("version: 1")
    Call<BaseModel<Void>> removeMemberBankAccount(@Header("Token") String token, @Query("id") int id);

    @GET("/Account/GetMemberBankAccountList")
    @Headers("version: 1")
    Call<BaseModel<List<MemberBankAccountListItem>>> getMemberBankAccountList(@Header("Token") String token);

    /**
     * messageId is a String here but an int in getMessageDetails. Both end up as the same text in
     * the query string, for example messageId=7.
     */
    @GET("/Account/UpdateMessageStatus")
    @Headers("version: 1")
    Call<BaseModel<Void>> updateMessageStatus(@Header("Token") String token, @Query("messageId") String messageId, @Query("status") int status);
}
