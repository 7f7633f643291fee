/*
 * Retrofit declarations for settings calls; each returns an unexecuted Call whose BaseModel
 * carries no payload, and each sends a fixed version: 1 header.
 */
package com.garnofen.webapi.settings;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.settings.model.Add3GConfirmationLogRequestModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SettingsApi {

    /**
     * These paths start with a slash, so Retrofit resolves them from the host root rather than
     * below any path in the base URL.
     */
    @Headers({"version: 1"})
    @GET("/Settings/CheckMaintenance")
    Call<BaseModel<Void>> checkMaintenance();

    @Headers({"version: 1"})
    @POST("/Settings/Add3GConfirmationLog")
    Call<BaseModel<Void>> add3GConfirmationLog(@Header("Token") String token, @Body Add3GConfirmationLogRequestModel model);

    @Headers({"version: 1"})
    @GET("/Settings/SendVerification")
    Call<BaseModel<Void>> sendVerification();
}
