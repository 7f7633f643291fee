package com.garnofen.webapi.site;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.site.model.NoticeResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Site content shown inside the app.
 */
public interface SiteApi {

    /**
     * The general notices shown once each as a popup on the main screen.
     */
    @Headers("version: 1")
    @GET("/Site/GetGeneralNotices")
    Single<BaseModel<List<NoticeResponse>>> getGeneralNotices();
}
