package com.garnofen.webapi.iddaa;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

/**
 * Outcome masks of the betting program per sport, as raw JSON: the program, the event detail and
 * the live program each have their own. AppFilterManager stores the text and parses it.
 */
public interface SettingsProgram {

    @GET("/api/settings/getoutcomegroups")
    Single<ResponseBody> getOutcomeGroups();

    @GET("/api/settings/getoutcomegroupsdetail")
    Single<ResponseBody> getOutcomeGroupsDetail();

    @GET("/api/settings/getliveoutcomegroups")
    Single<ResponseBody> getLiveOutcomeGroups();
}
