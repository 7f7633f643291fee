/*
 * Retrofit declarations for the broadcast endpoints: posting a stream log, reading live broadcast
 * data, looking up a stream URL by broadcast id, listing matches and fetching a raw body. The log
 * call returns an RxJava Single and the others return Retrofit Calls. Calls that need a user pass
 * the token in the Token header.
 */
package com.garnofen.webapi.broadcast;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.garnofen.webapi.broadcast.model.LiveBroadcastResponse;
import com.garnofen.webapi.broadcast.model.SteamAccessResponse;
import com.garnofen.webapi.broadcast.model.StreamLog;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface BroadcastApi {

    @POST("/Broadcast/LogRequest")
    Single<ResponseBody> postLogRequest(@Body StreamLog request);

    @GET
    Call<LiveBroadcastResponse> getLiveBroadcastByUrl(@Url String url);

    @GET("/Broadcast/GetStreamURLByKey")
    @Headers("version: 1")
    Call<BaseModel<SteamAccessResponse>> getStreamUrlByKey(@Header("Token") String token, @Query("broadcastId") int id);

    @GET("/Broadcast/GetMatchesV2")
    @Headers("version: 1")
    Call<BaseModel<List<LiveBroadcast>>> getMatches(@Header("Token") String token);

    /**
     * Returns the untouched body, leaving parsing to the caller.
     */
    @GET
    @Headers("version: 1")
    Call<ResponseBody> fetchRawByUrl(@Url String url);
}
