/*
 * Retrofit interface for the live-score endpoints; each method returns a Call that the caller must
 * execute or enqueue, sends the header "version: 1" and gets its result wrapped in BaseModel.
 */
package com.garnofen.webapi.livescore;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchResultRequest;
import com.garnofen.webapi.livescore.model.enumerations.SportType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveScoreApi {

    @GET("LiveScore/GetLiveMatches")
    @Headers("version: 1")
    Call<BaseModel<List<LiveScoreMatch>>> getLiveMatches(@Query("sportType") int sportTypeId);

    /**
     * This path starts with "/", so Retrofit resolves it from the root of the base URL's host,
     * unlike the relative paths of the GET methods.
     */
    @POST("/LiveScore/MatchResultList")
    @Headers("version: 1")
    Call<BaseModel<List<LiveScoreMatch>>> getMatchResultList(@Body MatchResultRequest body);

    @POST("/LiveScore/FavoriteMatches")
    @Headers("version: 1")
    Call<BaseModel<List<LiveScoreMatch>>> updateFavoriteMatches(@Query("sportType") SportType sportType,
                                                                @Body ArrayList<Integer> favorites);

    @GET("LiveScore/GetMatchDetail")
    @Headers("version: 1")
    Call<BaseModel<LiveScoreMatch>> getMatchDetail(@Query("bid") int bid);
}
