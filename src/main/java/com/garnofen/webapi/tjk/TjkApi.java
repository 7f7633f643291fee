package com.garnofen.webapi.tjk;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.tjk.model.TjkCourses;
import com.garnofen.webapi.tjk.model.TjkRace;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Horse racing results: the courses of a day and the races of a course. No token is sent.
 */
public interface TjkApi {

    /**
     * date is the day in the form UtilTime.formatDateFromParts gives.
     */
    @Headers("version: 1")
    @GET("/Tjk/GetCourses")
    Call<BaseModel<TjkCourses>> getTjkCourses(@Query("date") String date);

    @Headers("version: 1")
    @GET("/Tjk/GetRace")
    Call<BaseModel<TjkRace>> getTjkRace(@Query("courseId") int courseId, @Query("raceNo") int raceNo);
}
