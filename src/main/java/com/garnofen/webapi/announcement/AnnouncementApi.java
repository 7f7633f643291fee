/*
 * Declares the two announcement endpoints as Retrofit calls with no token header. Their paths lack
 * a leading slash, so they resolve against the base URL's path. A null announcementId is omitted
 * from the query.
 */
package com.garnofen.webapi.announcement;

import com.garnofen.webapi.announcement.model.Announcement;
import com.garnofen.webapi.basemodel.BaseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AnnouncementApi {
    @Headers("version: 1")
    @GET("Announcement/GetAnnouncement")
    Call<BaseModel<List<Announcement>>> getAnnouncement();

    @Headers("version: 1")
    @GET("Announcement/GetAnnouncementDetail")
    Call<BaseModel<Announcement>> getAnnouncementDetail(@Query("announcementId") Integer announcementId);
}
