/*
 * Login body: the credentials plus a nested DeviceInfo, turned into JSON by Gson under the names
 * shown.
 */
package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("loginName")
    public String loginName;

    @SerializedName("password")
    public String password;

    @SerializedName("deviceInfo")
    public DeviceInfo deviceInfo;

}
