/*
 * RxJava Single calls for the betting bulletin: full live and pre-match bulletins, a pre-match
 * delta, changed odds, and play percentages per sport. Responses are returned as they are, without
 * a BaseModel wrapper.
 */
package com.garnofen.webapi.iddaa;

import com.garnofen.ui.tabstack.program.model.EventPercentage;
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel;
import com.garnofen.ui.tabstack.program.model.OutcomePercentage;
import com.garnofen.webapi.iddaa.model.bulten.ChangedOddV2;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GamaApiServiceApi {

    @GET("/api/bulten/getlivebultenfull")
    Single<GarnofenBultenModel> getLiveBulletinFull();

    @GET("/api/bulten/getOutcomePlayPercentages")
    Single<ArrayList<OutcomePercentage>> getOutcomePlayPercentages(@Query("sportId") int sportId);

    /**
     * Sends the event, odd and market versions the caller already holds. These are boxed Longs,
     * and Retrofit omits a query parameter whose value is null.
     */
    @GET("/api/bulten/getprebultendeltamobile")
    Single<GarnofenBultenModel> getPreBulletinDelta(@Query("eventVersion") Long eventVersion, @Query("oddVersion") Long oddVersion, @Query("marketVersion") Long marketVersion);

    /**
     * Three levels of string-keyed maps end in ChangedOddV2. The innermost level is a
     * LinkedHashMap, so it keeps its entries in the order they were read.
     */
    @GET("/api/bulten/getchangedodds")
    Single<HashMap<String, HashMap<String, LinkedHashMap<String, ChangedOddV2>>>> getChangedOdds();

    @GET("/api/bulten/getEventPlayPercentages")
    Single<ArrayList<EventPercentage>> getEventPlayPercentages(@Query("sportId") int sportId);

    @GET("/api/bulten/getprebultenfull")
    Single<GarnofenBultenModel> getPreBulletinFull();
}
