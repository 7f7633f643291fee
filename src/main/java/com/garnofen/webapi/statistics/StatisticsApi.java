package com.garnofen.webapi.statistics;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.statistics.model.LeagueTableResponse;
import com.garnofen.webapi.statistics.model.MatchV2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Match statistics of the betting program, asked by the event's code. No token is sent.
 */
public interface StatisticsApi {

    @Headers("version: 1")
    @GET("/Statistics/GetLeagueTable")
    Call<BaseModel<LeagueTableResponse>> getLeagueTable(@Query("eventId") int eventId);

    @Headers("version: 1")
    @GET("/Statistics/GetMatchV2")
    Call<BaseModel<MatchV2>> getMatchV2(@Query("eventId") int eventId);
}
