/*
 * Declares one Retrofit POST with st fixed to 0 in its path and no body, returning live bet
 * results as an RxJava Single.
 */
package com.garnofen.webapi.iddaa;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.http.POST;

public interface ApiServiceApi {

    @POST("/LiveScore/GetLiveBetResults?st=0")
    Single<BaseModel<ArrayList<LiveScoreMatch>>> getLiveBetResults();

}
